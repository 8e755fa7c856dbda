/*
 * Sets up process-wide state when the application starts. It publishes the instance for
 * getInstance and initializes MMKV. It builds the shared HTTP client from MMCHttp and hands it to
 * OkGo, registers app info, and wires the payment customer-service callback.
 */
package app.base;

import app.config.AppConfig;
import app.config.ChannelUtil;
import app.http.MMCHttp;
import app.net.NetworkInterceptor;
import app.pay.core.PayHelper;
import app.stats.AppInfo;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.velviria.lib_code.R;

import kotlin.jvm.internal.Intrinsics;

import i.a.a.e_2;

import org.jetbrains.annotations.NotNull;

import support.helper.ServiceLauncher;

/**
 * Des: Application
 */
public class App extends e_2 {
    public static App instance;

    /**
     * Throws the uninitialized-property exception if called before onCreate has assigned the
     * instance, so callers must run after application creation.
     */
    @NotNull
    public static final App getInstance() {
        App app = instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before everything else in onCreate, since getInstance throws until this field
        // is set.
        this.instance = this;
        MMKV.initialize(this);
        MMCHttp http = MMCHttp.getInstance().setApplication(this).addCommonParams(ChannelUtil.getChannel(this), AppConfig.appId);
        // MMCHttp's client is copied through newBuilder with NetworkInterceptor appended. OkGo
        // receives that client together with MMCHttp's common params, built from the channel and
        // appId, so OkGo requests carry them.
        OkGo.getInstance().setOkHttpClient(http.getOkHttpClient().newBuilder().addInterceptor(new NetworkInterceptor()).build())
                .addCommonParams(http.params);
        AppInfo.getInstance().init(this, AppConfig.appId, getString(R.string.app_name));
        PayHelper.serviceCallback = ServiceLauncher::openCustomerService;
    }

}
