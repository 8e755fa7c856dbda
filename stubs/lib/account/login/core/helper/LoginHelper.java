// Stand-in for the login SDK's UI controller (lib.account.login.core.helper.LoginHelper):
// the progress shown while signing in (cancelling it cancels the sign-in), the SMS code request, the user
// info fetched for a new token (stored in LoginMsgHandler), and the login / cancelled state.
package lib.account.login.core.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.velviria.linghit.login.base.LoginMsgHandler;
import com.velviria.linghit.login.http.LinghitUserInFo;

import lib.login.sdk.core.request.AccountServer;

public class LoginHelper {
    private static final String SP_NAME = "login_sdk_state";

    /** Told the result of an SMS code request. */
    public interface CodeCallback {
        void onCaptcha(Bitmap bitmap, String codeName);

        void onCodeSent();
    }

    /** Told the user a sign-in belongs to (null when the server knows no user for the token). */
    public interface LoginResultCallback {
        void onLoginSuccess(LinghitUserInFo user);
    }

    private Dialog progress;

    /** Whether the user cancelled the last sign-in's progress. */
    public static boolean isLoginCancelled(Context context) {
        return prefs(context).getBoolean("cancelled", false);
    }

    public static void setLoginState(Context context, boolean isLogin) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean("login", isLogin);
        if (isLogin) {
            editor.putBoolean("cancelled", false);
        }
        editor.commit();
    }

    /** Shows the sign-in progress over activity; backing out of it cancels the sign-in. */
    public void show(Activity activity) {
        prefs(activity).edit().putBoolean("cancelled", false).commit();
        dismissProgress();
        final Context app = activity.getApplicationContext();
        progress = new Dialog(activity);
        progress.setContentView(new ProgressBar(activity));
        progress.setOnCancelListener(dialog -> prefs(app).edit().putBoolean("cancelled", true).commit());
        progress.show();
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }

    /** Fetches the user of the stored token from the sign-in server, stores it and tells callback. */
    public void requestUserInfo(Context context, LoginResultCallback callback) {
        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        LinghitUserInFo user = AccountServer.userOf(context, handler.getToken());
        if (user != null) {
            handler.setUserInfo(context, user);
        }
        callback.onLoginSuccess(user);
    }

    /** "Sends" a sign-in code to phone by SMS (the captcha arguments are for a captcha the server never asks). */
    public void requestCheckCode(Activity activity, String captcha, String captchaKey, String phone, boolean isChina, CodeCallback callback) {
        if (TextUtils.isEmpty(phone) || activity == null || activity.isFinishing()) {
            return;
        }
        callback.onCodeSent();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
