// Stand-in for OkGo's Response: what a callback gets: the converted body (body() and the public field
// body), the HTTP code (-1 when no reply came), the failure if any, and whether it came from the cache.
package com.lzy.okgo.model;

/**
 * Lacks OkGo's message(), headers(), getRawCall() and getRawResponse().
 */
public final class Response<T> {
    public T body;
    private final int code;
    private final Throwable exception;
    private final boolean fromCache;

    public Response(T body, int code, Throwable exception, boolean fromCache) {
        this.body = body;
        this.code = code;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
