// Stand-in for OkGo's Callback: what Request.execute reports to, always on the Android main thread, in the
// order onStart, then onSuccess / onCacheSuccess / onError, then onFinish. convertResponse turns the reply
// into T off the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo's Callback also declares uploadProgress and downloadProgress; this stub has neither.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
