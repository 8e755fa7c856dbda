package app.base;

import app.config.AppConfig;
import app.stats.AppInfo;

import com.tencent.mmkv.MMKV;
import com.velviria.lib_code.R;

import g.p.b.o;

import i.a.a.e_2;

import org.jetbrains.annotations.NotNull;

/**
 * Des: Application
 */
public class App extends e_2 {
    public static App instance;

    @NotNull
    public static final App getInstance() {
        App app = instance;
        if (app == null) {
            o.b("instance");
            throw null;
        }
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        MMKV.initialize(this);
        AppInfo.getInstance().init(this, AppConfig.appId, getString(R.string.app_name));
    }

}
