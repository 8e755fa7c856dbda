package app.login;

import android.content.Context;

import com.velviria.linghit.login.base.LoginMsgHandler;

import org.robolectric.RuntimeEnvironment;

import lib.account.login.core.helper.LoginHelper;
import lib.login.sdk.core.request.AccountServer;

/** Test set-up: signs a phone number in the way a code login stores it. */
final class TestSignIn {
    static void signIn(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        String token = f.f.a.h.i_2.i(AccountServer.signIn(app, phone, "1234"));
        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        handler.save(app, token, f.f.a.h.i_2.g(token));
        new LoginHelper().requestUserInfo(app, user -> { });
    }
}
