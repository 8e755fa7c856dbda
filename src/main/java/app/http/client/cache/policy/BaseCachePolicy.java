package app.http.client.cache.policy;

import com.lzy.okgo.request.base.Request;

/**
 * 缓存策略: decides for a request whether a cached answer is still good. By default an answer expires
 * expireTime ms after it was cached; a negative expireTime never expires.
 */
public abstract class BaseCachePolicy<T> {

    public final Request<T, ? extends Request> request;

    public BaseCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    public boolean isExpired(long cacheTime, long expireTime, long nowTime) {
        return expireTime >= 0 && nowTime - cacheTime > expireTime;
    }
}
