/*
 * A shared instance handles login results: a false result calls i.a.h.a_2.c_2.a.a(), and true does
 * nothing.
 */
package app.login;

import com.velviria.linghit.login.base.LoginMsgHandler;

public final class LoginStateWatcher implements LoginMsgHandler.LoginCallback {
    public static final LoginStateWatcher INSTANCE = new LoginStateWatcher();

    @Override
    public final void onResult(boolean isLogin) {
        if (!isLogin) {
            i.a.h.a_2.c_2.a.a();
        }
    }
}
