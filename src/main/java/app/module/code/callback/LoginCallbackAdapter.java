/*
 * Reacts to the start-up login check for MainActivity. A false result clears the stored user
 * through LoginMsgHandler using the application context; a true result does nothing.
 */
package app.module.code.callback;

import com.velviria.linghit.login.base.LoginMsgHandler;

import cn.lannoro.lib_code.activity.MainActivity;

/**
 * Told the sign-in state at start: a user reported as logged out is signed out of the app.
 */
public final class LoginCallbackAdapter implements LoginMsgHandler.LoginCallback {
    public final MainActivity activity;

    public LoginCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLogin) {
        if (!isLogin) {
            LoginMsgHandler.getMsgHandler().clearUser(activity.getApplicationContext());
        }
    }
}
