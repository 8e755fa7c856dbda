// Stand-in for the maker's base Application (obfuscated as i.a.a.e_2), which app.base.App
// extends: a plain Application that, at start, sets the app parameters (app id, sandbox) the
// maker's SDK reads, from app.config.AppConfig.
package i.a.a;

import android.app.Application;

import com.params.app.AppParamItem;
import com.params.app.AppParams;

import app.config.AppConfig;

public class e_2 extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppParams.Holder.INSTANCE.config = new AppParamItem(AppConfig.appId, AppConfig.sandbox);
    }
}
