/*
 * Base of cache policies: a subclass decides expiry from the cache, expire and current times, and
 * the constructor does not keep the request.
 */
package app.http.client.cache.policy;

import com.lzy.okgo.request.base.Request;

/**
 * 缓存策略: decides for a request whether a cached answer is still good.
 */
public abstract class BaseCachePolicy<T> {

    public BaseCachePolicy(Request<T, ? extends Request> request) {
    }

    public abstract boolean isExpired(long cacheTime, long expireTime, long nowTime);
}
