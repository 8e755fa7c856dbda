// Stand-in for OkGo's Request, the base of GetRequest / PostRequest / PutRequest: collects params, headers,
// tag and cache settings, and execute(callback) sends it through OkGo's OkHttpClient (real HTTP), keeping
// replies in CacheManager as the CacheMode asks and reporting to the callback on the Android main thread.
// With the system property app.api.base set (http://127.0.0.1:PORT), the request goes there, keeping its
// path and query; its Host header keeps the host of the URL it was made for.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import app.pay.cache.CacheExpiryPolicy;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Unlike OkGo's Request, the constructor adds no Accept-Language or User-Agent header, no common
 * headers and no retry count, and there is no synchronous execute() that returns the raw reply.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    private Object tag;
    private String cacheKey;
    /**
     * OkGo takes the default cache mode and cache time from its global settings; here they start
     * fixed as NO_CACHE and -1.
     */
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1; // -1: never expires

    public Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public abstract HttpMethod getMethod();

    /** The key the reply is cached under: the cacheKey set, else the URL with the params. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : withParams().toString();
    }

    private HttpUrl withParams() {
        HttpUrl.Builder withParams = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) withParams.addQueryParameter(e.getKey(), value);
        }
        return withParams.build();
    }

    /** The body POST and PUT send; GET sends none. */
    protected RequestBody body() {
        return null;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        final okhttp3.Request request;
        final String key;
        try {
            RequestBody body = body();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                    .url(body == null ? withParams() : HttpUrl.get(url))
                    .method(getMethod().name(), body)
                    .tag(tag);
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
            request = builder.build();
            key = getCacheKey();
        } catch (RuntimeException e) {
            deliver(main, callback, new Response<>(null, -1, e, false));
            return;
        }

        CacheManager.Entry cached = cacheMode == CacheMode.NO_CACHE ? null : CacheManager.INSTANCE.get(key);
        long now = System.currentTimeMillis();
        if (cached != null && (cacheMode == CacheMode.VALID_FOR_TODAY
                ? new CacheExpiryPolicy<>(this).isExpired(cached.savedAt, cacheTime, now)
                : cacheTime >= 0 && now - cached.savedAt > cacheTime)) cached = null;
        if (cached != null && (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.VALID_FOR_TODAY)) {
            deliver(main, callback, fromCache(callback, request, cached));
            return;
        }
        final CacheManager.Entry fallback =
                cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE || cacheMode == CacheMode.LING_JI_CACHE ? cached : null;

        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkGo retries a timed-out call up to the request's retry count before reporting;
                // here the first failure is reported at once.
                failed(e, -1);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (ResponseBody rawBody = raw.body()) {
                    // OkGo treats only 404 and codes from 500 up as network errors and hands other
                    // replies to convertResponse; here any code outside 2xx is a failure, which
                    // REQUEST_FAILED_READ_CACHE then answers from the cache.
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    byte[] data = rawBody.bytes();
                    MediaType type = rawBody.contentType();
                    T body = callback.convertResponse(raw.newBuilder().body(ResponseBody.create(type, data)).build());
                    if (cacheMode != CacheMode.NO_CACHE) {
                        CacheManager.INSTANCE.put(key, data, type == null ? null : type.toString());
                    }
                    deliver(main, callback, new Response<>(body, raw.code(), null, false));
                } catch (Throwable t) {
                    failed(t, raw.code());
                }
            }

            private void failed(Throwable t, int code) {
                deliver(main, callback, fallback != null ? fromCache(callback, request, fallback)
                        : new Response<>(null, code, t, false));
            }
        });
    }

    private static <T> Response<T> fromCache(Callback<T> callback, okhttp3.Request request, CacheManager.Entry entry) {
        okhttp3.Response raw = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK")
                .body(ResponseBody.create(entry.contentType == null ? null : MediaType.parse(entry.contentType), entry.data))
                .build();
        try {
            return new Response<>(callback.convertResponse(raw), 200, null, true);
        } catch (Throwable t) {
            return new Response<>(null, 200, t, true);
        }
    }

    private static <T> void deliver(Handler main, Callback<T> callback, Response<T> response) {
        main.post(() -> {
            if (!response.isSuccessful()) callback.onError(response);
            else if (response.isFromCache()) callback.onCacheSuccess(response);
            else callback.onSuccess(response);
            callback.onFinish();
        });
    }

    /** OkGo's client; with app.api.base set, one that sends each request to that scheme, host and port. */
    private static OkHttpClient client() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        String base = System.getProperty("app.api.base");
        if (base == null || base.isEmpty()) return client;
        HttpUrl to = HttpUrl.get(base);
        return client.newBuilder().addInterceptor(chain -> {
            okhttp3.Request original = chain.request();
            HttpUrl from = original.url();
            okhttp3.Request.Builder moved = original.newBuilder()
                    .url(from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build());
            if (original.header("Host") == null) {
                moved.header("Host", from.port() == HttpUrl.defaultPort(from.scheme()) ? from.host() : from.host() + ":" + from.port());
            }
            return chain.proceed(moved.build());
        }).build();
    }
}
