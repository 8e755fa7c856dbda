/*
 * Handles a string response that carries login data and turns it into a stored user session. Both
 * outcomes first check LoginHelper.isLoginCancelled and, if the login was cancelled, only report
 * the cancel string to the listener. Otherwise the helper's progress is dismissed. onSuccess then
 * reads the JSON "data" field and passes it through f.f.a.h.i_2.i and f.f.a.h.i_2.g. It clears the
 * old user, saves the new one and asks LoginHelper.requestUserInfo to continue with a
 * LoginResultHandler, as OneKeyLoginCallback does.
 */
package app.login;

import app.base.App;

import android.content.Context;

import com.velviria.lib_public.R;
import com.velviria.linghit.login.http.TokenModel;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velviria.linghit.login.base.LoginMsgHandler;
import lib.account.login.core.helper.LoginHelper;

import org.json.JSONObject;

public final class TokenRequestCallback extends StringCallback {
    public final Context context;
    public final LoginListener listener;
    public final LoginHelper uiHelper;

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // A cancelled login returns before dismissProgress, so the listener sees only the cancel
        // message.
        if (LoginHelper.isLoginCancelled(this.context)) {
            LoginListener loginListener = this.listener;
            String error = App.getInstance().getResources().getString(R.string.xl_login_is_cancel);
            loginListener.showError(error);
            return;
        }
        // dismissProgress is wrapped so that an exception there is printed and the error message
        // is still delivered.
        try {
            this.uiHelper.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.listener.showError(f.f.a.h.i_2.a(response).b);
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (LoginHelper.isLoginCancelled(this.context)) {
            LoginListener loginListener = this.listener;
            String error = App.getInstance().getResources().getString(R.string.xl_login_is_cancel);
            loginListener.showError(error);
            return;
        }
        try {
            this.uiHelper.dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            // Any exception in this block is printed and reported as the data-error string,
            // whether it comes from a body that is not JSON, a missing "data" field, or a failure
            // in clearUser, save or requestUserInfo.
            try {
                String body = response.body();
                if (body != null) {
                    Context context = this.context;
                    String data = new JSONObject(body).getString("data");
                    LoginHelper uiHelper = this.uiHelper;
                    LoginListener loginListener = this.listener;
                    String decode = f.f.a.h.i_2.i(data);
                    TokenModel tokenModel = f.f.a.h.i_2.g(decode);
                    // A null model reports the data-error string and leaves the stored user
                    // untouched.
                    if (tokenModel == null) {
                        String error = App.getInstance().getResources().getString(R.string.xl_login_data_error);
                        loginListener.showError(error);
                    } else {
                        LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
                        msgHandler.clearUser(context);
                        msgHandler.save(context, decode, tokenModel);
                        uiHelper.requestUserInfo(context, new LoginResultHandler(context, loginListener, msgHandler));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                String error = App.getInstance().getResources().getString(R.string.xl_login_data_error);
                this.listener.showError(error);
            }
        }
    }

    public TokenRequestCallback(Context context, LoginListener loginListener, LoginHelper loginUIHelper) {
        this.context = context;
        this.listener = loginListener;
        this.uiHelper = loginUIHelper;
    }
}
