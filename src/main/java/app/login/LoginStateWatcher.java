package app.login;

import f.m.e.a.b.c_2;

/**
 * A false isLogin calls i.a.h.a_2.c_2.a.a(); a true one is ignored.
 */
public final class LoginStateWatcher implements c_2.a_2 {
    public static final LoginStateWatcher instance = new LoginStateWatcher();

    @Override
    public final void a(boolean isLogin) {
        if (!isLogin) {
            i.a.h.a_2.c_2.a.a();
        }
    }
}
