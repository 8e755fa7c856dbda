/*
 * Opens a URL in XinliWebBrowerActivity with parameters taken from AppConfig, and answers the
 * other overrides of f.m.e.a.b.a_2 with fixed values or a customer-service launch.
 */
package app.login.web;

import app.config.AppConfig;

import android.content.Context;

import support.helper.ServiceLauncher;

import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_public.R;

import oms.mmc.web.WebIntentParams;

public final class WebPageLauncher extends f.m.e.a.b.a_2 {

    @Override
    public void a(Context context, String url) {
        // A null url throws NullPointerException at once, while a null context makes the call do
        // nothing.
        if (url == null) {
            throw new NullPointerException();
        }
        if (context != null) {
            String title = context.getString(R.string.app_name);
            // The title is the app_name string, and the product id, channel and gmFlag are read
            // from AppConfig at call time.
            WebIntentParams webIntentParams = new WebIntentParams();
            webIntentParams.mAppSpell = "tzxl";
            webIntentParams.mProductId = AppConfig.productId;
            webIntentParams.mUrl = url;
            webIntentParams.mChannel = AppConfig.channel;
            webIntentParams.isgm = AppConfig.gmFlag;
            webIntentParams.mTitle = title;
            XinliWebBrowerActivity.start(context, webIntentParams);
        }
    }

    @Override
    public String a() {
        return AppConfig.appId;
    }

    @Override
    public boolean c(Context context) {
        return false;
    }

    @Override
    public void j(Context context) {
        ServiceLauncher.openCustomerService(context);
    }

    @Override
    public boolean i(Context context) {
        return false;
    }
}
