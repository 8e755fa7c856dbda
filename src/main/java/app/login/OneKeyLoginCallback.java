/*
 * Receives the two results of the one-key login that OneKeyLoginHelper.showLogin starts by handing
 * an instance to i.a.h.a_2.c_2.a.a. Both paths first dismiss the optional loading dialog, then
 * stop if LoginHelper.isLoginCancelled reports the activity's login as cancelled. A failure, or a
 * success whose payload cannot be read, shows a toast and opens a full LoginDialog with an
 * EmptyLoginCallback as a fallback. A usable payload is stored through LoginMsgHandler, and
 * LoginHelper.requestUserInfo then continues with a LoginResultHandler.
 */
package app.login;

import app.base.App;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.util.ToastUtils;
import ui.base.dialog.BaseDialogFragment;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.velviria.lib_public.R;
import com.velviria.linghit.login.http.TokenModel;

import com.velviria.linghit.login.base.LoginMsgHandler;
import lib.account.login.core.helper.LoginHelper;

import org.json.JSONObject;

public final class OneKeyLoginCallback implements i.a.h.a_2.b_2 {
    public final Activity loginActivity;
    public final LoginListener loginListener;
    public final LoadingDialog loadingDialog;
    public final LoginHelper loginUiHelper;

    public OneKeyLoginCallback(Activity activity, LoginListener loginListener, LoadingDialog loadingDialog, LoginHelper loginUIHelper) {
        this.loginActivity = activity;
        this.loginListener = loginListener;
        this.loadingDialog = loadingDialog;
        this.loginUiHelper = loginUIHelper;
    }

    /**
     * Failure path: the fail string is toasted only when non-empty, and the fallback dialog needs
     * an AppCompatActivity for its support FragmentManager, so other activities get only the
     * toast.
     */
    @Override
    public void onError(String error) {
        BaseDialogFragment dialogFragment = this.loadingDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // When the login was cancelled, nothing further is shown.
        boolean iscancel = LoginHelper.isLoginCancelled(this.loginActivity);

        if (!iscancel) {
            String error1 = App.getInstance().getResources().getString(R.string.xl_one_key_login_fail);
            if (!(error1.length() == 0)) {
                ToastUtils.show(error1);
            }
            Activity activity = this.loginActivity;
            LoginListener loginListener = this.loginListener;
            if (activity instanceof AppCompatActivity) {
                LoginDialog loginDialog = new LoginDialog();
                loginDialog.listener = loginListener;
                loginDialog.callback = new EmptyLoginCallback();
                FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                loginDialog.show(fragmentManager, "");
            }
        }
    }

    /**
     * Success path: result is JSON whose "data" field holds the payload. For example, {"data":"x"}
     * gives data "x", while a result that is not JSON or lacks "data" throws, is caught, and
     * leaves data null.
     */
    @Override
    public void a(String code, String result) {
        String data = null;
        BaseDialogFragment dialogFragment = this.loadingDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        if (!LoginHelper.isLoginCancelled(this.loginActivity)) {
            try {
                data = new JSONObject(result).getString("data");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any missing piece, including a JSON error above, takes the same fallback as onError.
            if (code == null || result == null || data == null) {
                String error = App.getInstance().getResources().getString(R.string.xl_one_key_login_fail);
                if (!(error.length() == 0)) {
                    ToastUtils.show(error);
                }
                Activity activity = this.loginActivity;
                LoginListener loginListener = this.loginListener;
                dialogFragment = this.loadingDialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                if (activity instanceof AppCompatActivity) {
                    LoginDialog loginDialog = new LoginDialog();
                    loginDialog.listener = loginListener;
                    loginDialog.callback = new EmptyLoginCallback();
                    FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                    loginDialog.show(fragmentManager, "");
                }
                return;
            }
            Activity activity = this.loginActivity;
            LoginHelper uiHelper = this.loginUiHelper;
            LoginListener loginListener = this.loginListener;

            // data goes through f.f.a.h.i_2.i, and that one result is both parsed by f.f.a.h.i_2.g
            // and saved as is, so the model and the stored string come from the same value.
            String decode = f.f.a.h.i_2.i(data);

            TokenModel tokenModel = f.f.a.h.i_2.g(decode);
            // A null model reports the data-error string to the listener, shows no fallback dialog
            // and stores nothing.
            if (tokenModel == null) {
                String error = App.getInstance().getResources().getString(R.string.xl_login_data_error);
                loginListener.showError(error);
                return;
            }
            LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
            // clearUser runs before save. The UI helper continues afterwards with a LoginResultHandler.
            msgHandler.clearUser(activity);
            msgHandler.save(activity, decode, tokenModel);
            uiHelper.requestUserInfo(activity, new LoginResultHandler(activity, loginListener, msgHandler));
        }
    }
}
