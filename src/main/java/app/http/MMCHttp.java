/*
 * Holds one shared OkHttpClient together with common request parameters and per-request settings
 * (retry count, cache duration, cache mode) for the app's HTTP calls. The private constructor
 * builds a client with a body-level logging interceptor and 60-second read, write and connect
 * timeouts, and setOkHttpClient can swap in a different client. setApplication has to run before
 * addCommonParams, which reads the device id, app tag, package name and market id from that
 * Application. Setters return the same instance so calls can be chained, and cancelTag looks
 * through the current client's dispatcher.
 */
package app.http;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;

import app.base.common.util.CommonUtil;
import app.util.DeviceUtils;


import lib.core.util.AppUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class MMCHttp {
    public Application application;
    public HttpParams params;
    public OkHttpClient okHttpClient;

    public boolean inProgress = false;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept non-negative by setRetryCount; zero is accepted.
     */
    public int retryCount = 0;
    /**
     * setCacheMillis maps every value below -1 to -1, so -1 is the lowest value stored.
     */
    public long cacheMillis = -1;
    public CacheMode cacheMode = CacheMode.NO_CACHE;


    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once across threads.
     */
    public static class InstanceHolder {
        public static MMCHttp INSTANCE = new MMCHttp();
    }

    public static MMCHttp getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MMCHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("MMCHttp");

        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        //超时时间设置，60秒
        builder.readTimeout(5000 * 12, TimeUnit.MILLISECONDS);//全局的读取超时时间
        // 5000 * 12 = 60000 ms, which is the 60 seconds in the comment above.
        builder.writeTimeout(5000 * 12, TimeUnit.MILLISECONDS);//全局的写入超时时间
        builder.connectTimeout(5000 * 12, TimeUnit.MILLISECONDS);//全局的连接超时时间

        okHttpClient = builder.build();
    }

    /**
     * 添加公共请求参数
     *
     * @param channel 渠道
     * @param appId   应用 id
     * @return 当前实例
     */
    public MMCHttp addCommonParams(String channel, String appId) {
        // params is created on the first call and kept afterwards, so each call adds its values to
        // the same shared set.
        if (params == null) {
            params = new HttpParams();
        }
        // The values are collected in a separate HttpParams first and merged into the shared set
        // at the end.
        HttpParams httpParams = new HttpParams();
        httpParams.put("mmc_channel", channel);
        httpParams.put("mmc_appid", appId);
        String local = null;

        // 7.0 及以上版本从 LocaleList 取首选语言和国家
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = LocaleList.getDefault();
            // Takes the user's first preferred locale; for English (United States) the result is
            // "en_US".
            Locale locale = locales.get(0);
            local = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            local = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        }
        // Only "zh_CN" is rewritten to lowercase "zh_cn"; any other value, such as "zh_TW", is
        // sent as it is.
        if ("zh_CN".equals(local)) {
            httpParams.put("mmc_lang", "zh_cn");
        } else {
            httpParams.put("mmc_lang", local);
        }
        httpParams.put("mmc_platform", "Android");

        // Needs setApplication to have run first, because the package-name lookup below
        // dereferences application directly.
        httpParams.put("mmc_devicesn", DeviceUtils.getDeviceId(application));
        httpParams.put("mmc_code_tag", CommonUtil.getAppTag(application));
        httpParams.put("mmc_operate_tag", CommonUtil.getAppTag(application));
        httpParams.put("mmc_package", application.getApplicationContext().getPackageName());
        // The market id is tried from AppUtil's metadata string first, then from the manifest
        // metadata read as an int, and falls back to "2".
        String marketId = AppUtil.getMetaData(application, "MARKET_ID");
        if (TextUtils.isEmpty(marketId)) {
            try {
                PackageManager packageManager = application.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                // getInt reads integer metadata with 2 as its default; a missing package or a null
                // metaData bundle throws, the catch swallows it, and the check below supplies "2".
                marketId = applicationInfo.metaData.getInt("MARKET_ID", 2) + "";
            } catch (Exception e) {

            }
            if (TextUtils.isEmpty(marketId)) {
                marketId = "2";
            }
        }
        httpParams.put("mmc_market_id", marketId);
        // Merges this batch into params; keys already in params take the new values, depending on
        // HttpParams.put.
        params.put(httpParams);
        return this;
    }

    public MMCHttp setRetryCount(int retryCount) {
        // Negative counts are rejected with an exception, while 0 is allowed.
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return this;
    }

    public MMCHttp setCacheMillis(long cacheMillis) {
        // For example -5 becomes -1, and 0 or 3000 are stored as they are.
        this.cacheMillis = cacheMillis <= -1 ? -1 : cacheMillis;
        return this;
    }

    public MMCHttp setApplication(Application app) {
        this.application = app;
        return this;
    }

    public MMCHttp setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * 必须调用初始化
     */
    public MMCHttp setOkHttpClient(OkHttpClient okHttpClient) {
        CommonUtil.checkNotNull(okHttpClient, "okHttpClient == null");
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        // The constructor sets okHttpClient and setOkHttpClient rejects null, so this check fails
        // only if the public field has been set to null directly.
        CommonUtil.checkNotNull(okHttpClient, "please call MMCHttp.getInstance().setOkHttpClient() first in application!");
        return okHttpClient;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        // Queued calls are checked as well as running ones, so requests not yet dispatched are
        // cancelled too; tags are compared with equals.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
