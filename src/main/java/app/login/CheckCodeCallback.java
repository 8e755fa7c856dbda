/*
 * Receives verification-code events from LoginHelper and reports the code-sent case to a
 * LoginDialogListener as localized text followed by a cancel. Captcha images are ignored.
 */
package app.login;

import android.graphics.Bitmap;

import com.velviria.lib_public.R;

import app.base.App;
import kotlin.jvm.internal.Intrinsics;
import lib.account.login.core.helper.LoginHelper;

/**
 * 功能 ${验证码回调}.<br/>
 * 用户权限: 无<br/>
 */
public final class CheckCodeCallback implements LoginHelper.CodeCallback {
    public final LoginDialogListener listener;

    public CheckCodeCallback(String phone, LoginHelper helper, LoginDialogListener listener) {
        // The phone and helper arguments are not kept; only the listener is stored.
        this.listener = listener;
    }

    @Override
    public void onCaptcha(Bitmap bitmap, String codeName) {

    }

    @Override
    public void onCodeSent() {
        int resId = R.string.xl_login_check_code_send_success;
        String string = App.getInstance().getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "XlBaseApplication.instan\u2026esources.getString(resId)");
        // The send-success text is passed through onFail, and onCancel follows it in that order.
        listener.onFail(string);
        listener.onCancel();
    }
}
