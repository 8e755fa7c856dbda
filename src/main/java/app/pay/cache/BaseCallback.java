package app.pay.cache;

import app.http.callback.JsonCallback;

/**
 * 支付回调: an OkGo callback whose answer is parsed into T (the type a subclass names); onSuccess and
 * onCacheSuccess are where a subclass takes it.
 */
public abstract class BaseCallback<T> extends JsonCallback<T> {
}
