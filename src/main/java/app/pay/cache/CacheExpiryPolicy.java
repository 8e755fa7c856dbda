/*
 * Cache policy that treats an entry as expired once more than 24 hours (86,400,000 ms) have passed
 * since it was stored, ignoring the expireTime argument.
 */
package app.pay.cache;

import com.lzy.okgo.request.base.Request;

import app.http.client.cache.policy.BaseCachePolicy;

public class CacheExpiryPolicy<T> extends BaseCachePolicy<T> {

    public CacheExpiryPolicy(Request<T, ? extends Request> request) {
        super(request);
    }

    /**
     * 判断缓存是否过期（超过一天即过期）
     */
    @Override
    public boolean isExpired(long cacheTime, long expireTime, long nowTime) {
        // The comparison is strict, so an entry exactly 24 hours old still counts as valid.
        return nowTime - cacheTime > 24 * 60 * 60 * 1000;
    }
}
