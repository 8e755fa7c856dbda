/*
 * Handles the TokenBean reply to OneKeyLoginHelper.exchangeToken. A success or a cached success
 * stores the returned token through TokenUtils and calls onRetry. An error offers a retry dialog
 * or reports the failure, and onFinish closes the loading dialog that exchangeToken opened.
 */
package app.login;

import app.dialog.LoadFailedDialog;
import app.dialog.LoadingDialog;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import common.user.TokenUtils;

import cn.lannoro.lib_public.bean.TokenBean;

public final class TokenFetchCallback extends JsonCallback<TokenBean> {
    public final LoginListener loginListener;
    public final LoadingDialog loadingDialog;
    public final FragmentManager fragmentManager;
    public final Activity hostActivity;

    public TokenFetchCallback(LoginListener loginListener, LoadingDialog loadingDialog, FragmentManager fragmentManager, Activity hostActivity) {
        this.loginListener = loginListener;
        this.loadingDialog = loadingDialog;
        this.fragmentManager = fragmentManager;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(Response<TokenBean> response) {
        // A null response does nothing. Otherwise the token is stored before onRetry.
        if (response != null) {
            TokenBean body = response.body();
            TokenBean.DataBean data = body.getData();
            TokenUtils.setToken(data.getToken());
            this.loginListener.onRetry();
        }
    }

    @Override
    public void onError(Response<TokenBean> response) {
        super.onError(response);
        final LoadFailedDialog dialog = new LoadFailedDialog();
        dialog.message = "获取登录信息失败！";
        // Both buttons dismiss the dialog first. Confirm calls exchangeToken with the same
        // manager, activity and listener, which opens a new loading dialog and request; cancel
        // passes the same failure message to showError.
        dialog.listener = new LoadFailedDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                OneKeyLoginHelper.instance.exchangeToken(TokenFetchCallback.this.fragmentManager, TokenFetchCallback.this.hostActivity, TokenFetchCallback.this.loginListener);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                TokenFetchCallback.this.loginListener.showError("获取登录信息失败！");
            }
        };
        Activity activity = this.hostActivity;
        // The dialog needs a support FragmentManager, so only an AppCompatActivity host gets it;
        // any other host, or null, goes straight to showError.
        if (!(activity instanceof AppCompatActivity))
            activity = null;
        FragmentActivity fragmentActivity = (AppCompatActivity) activity;
        if (fragmentActivity != null) {
            dialog.show(fragmentActivity.getSupportFragmentManager(), "yqwLogin");
            return;
        }
        this.loginListener.showError("获取登录信息失败！");
    }

    @Override
    public void onFinish() {
        // loadingDialog is the one exchangeToken showed as non-cancelable, so this call is what
        // closes it after a success or an error.
        this.loadingDialog.dismiss();
    }

    @Override
    public void onCacheSuccess(Response<TokenBean> response) {
        // A cached reply is handled exactly like a network one.
        onSuccess(response);
    }
}
