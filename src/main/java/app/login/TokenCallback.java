/*
 * OkGo JSON callback for the union-login token request. Errors and null responses show a fixed
 * failure toast. Cached responses take the same path as network ones.
 */
package app.login;

import app.http.callback.JsonCallback;
import app.util.ToastUtils;
import com.lzy.okgo.model.Response;
import common.user.TokenUtils;

import cn.lannoro.lib_public.bean.TokenBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能 ${登录回调处理}.<br/>
 * 用户权限: 无<br/>
 */
public final class TokenCallback extends JsonCallback<TokenBean> {
    public final LoginListener listener;

    public TokenCallback(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Response<TokenBean> response) {
        // The base class handles the error first, and then the toast follows.
        super.onError(response);
        if ("获取易起问登录状态失败！".length() != 0) {
            ToastUtils.show("获取易起问登录状态失败！");
        }
    }

    /**
     * Success passes on the token from the response data, then the listener retries; a null
     * response only shows the failure toast.
     */
    @Override
    public void onSuccess(Response<TokenBean> response) {
        if (response != null) {
            Object body = response.body();
            // A null body or null data throws from these Kotlin checks before any token is stored,
            // so onRetry is not reached.
            Intrinsics.checkNotNullExpressionValue(body, "it.body()");
            TokenBean.DataBean data = ((TokenBean) body).getData();
            Intrinsics.checkNotNullExpressionValue(data, "it.body().data");
            // The token is stored before onRetry, so whatever the retry runs finds the new token
            // already in place.
            TokenUtils.setToken(data.getToken());
            listener.onRetry();
        } else if ("获取易起问登录状态失败！".length() != 0) {
            ToastUtils.show("获取易起问登录状态失败！");
        }
    }

    /**
     * Left empty, so nothing extra happens when the request ends.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onCacheSuccess(Response<TokenBean> response) {
        // Cached responses are handled exactly like fresh ones.
        onSuccess(response);
    }
}
