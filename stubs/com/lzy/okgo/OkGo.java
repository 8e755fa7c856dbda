// Stand-in for OkGo (com.lzy.okgo.OkGo), the HTTP library the app's requests go through: it holds the
// OkHttpClient every request is sent with. The app joins its own client here, e.g.
//   OkGo.getInstance().setOkHttpClient(MMCHttp.getInstance().getOkHttpClient()
//           .newBuilder().addInterceptor(new NetworkInterceptor()).build());
// Common params (addCommonParams, e.g. MMCHttp's mmc_* params) go with every request, before its own.
// When the system property app.api.base is set (http://127.0.0.1:PORT, see localapi.LocalApi), every
// request goes there instead, keeping its path and query (Request.execute).
package com.lzy.okgo;

import com.lzy.okgo.model.HttpParams;

import okhttp3.OkHttpClient;

/**
 * Holds the shared client and common params; unlike OkGo, there is no init(Application), no
 * get/post/put request factories and no cancelTag.
 */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient();
    private final HttpParams commonParams = new HttpParams();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }
}
