// Stand-in for the login SDK's token refresher (com.platform.user.login.handler.LoginProvider): asks the
// sign-in server (AccountServer) for new tokens with the refresh token; on success they are stored and the
// callback hears true, otherwise the user is signed out and it hears false.
package com.platform.user.login.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.velviria.linghit.login.base.LoginMsgHandler;
import com.velviria.linghit.login.http.TokenModel;

import lib.login.sdk.core.request.AccountServer;

public class LoginProvider {

    public void refreshToken(Context context, String accessToken, String refreshToken, LoginMsgHandler.LoginCallback callback) {
        TokenModel model = AccountServer.refresh(context, refreshToken);
        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        if (model == null) {
            handler.clearUser(context);
        } else {
            handler.save(context, new Gson().toJson(model), model);
        }
        if (callback != null) {
            callback.onResult(model != null);
        }
    }
}
