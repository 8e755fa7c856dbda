/*
 * One-method listener; implementations cast data to the answer type they expect.
 */
package app.pay.core;

/**
 * 接口回调: the answer of a pay server request (see app.pay.cache.ApiUtil); null when the request failed.
 */
public interface ApiCallback {
    void onResult(Object data);
}
