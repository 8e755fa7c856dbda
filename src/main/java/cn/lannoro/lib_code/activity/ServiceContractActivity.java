/*
 * Has no screen of its own. onCreate fills WebIntentParams with the app's channel, flag, product
 * id and name, then starts the web browser activity on the fixed serve.html address.
 */
package cn.lannoro.lib_code.activity;

import android.app.Activity;
import android.os.Bundle;

import app.config.AppConfig;

import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_code.R;

import oms.mmc.web.WebIntentParams;

/**
 * 服务协议: opened by the sign-in dialog's agreement link; shows serve.html in the app's web page,
 * as the mine tab's service link does.
 */
public class ServiceContractActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebIntentParams licenseParams = new WebIntentParams();
        licenseParams.mChannel = AppConfig.channel;
        licenseParams.isgm = AppConfig.gmFlag;
        licenseParams.mAppSpell = "";
        licenseParams.mUrl = "http://protocol.example/app/serve.html";
        licenseParams.mProductId = AppConfig.productId;
        licenseParams.mTitle = getString(R.string.app_name);
        XinliWebBrowerActivity.start(this, licenseParams);
        // Finishing right after the start takes this empty activity off the back stack, so going
        // back from the web page skips it.
        finish();
    }
}
