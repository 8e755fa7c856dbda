/*
 * Handles the account library's login result. A cancelled login or a missing user shows an error
 * through the LoginListener. A successful login marks the state logged in, broadcasts it, starts
 * an order bind for the user and exchanges the account token for a backend token. The bind and the
 * token request run independently: OrderSyncCallback reports the bind through LoginMsgListener,
 * and TokenCallback stores the new token and asks the listener to retry.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.request.PostRequest;
import com.velviria.lib_public.R;
import com.velviria.linghit.login.http.LinghitUserInFo;

import app.base.App;
import app.config.ApiUrls;
import cn.lannoro.lib_public.bean.TokenBean;
import kotlin.jvm.internal.Intrinsics;
import g.p.b.p;
import com.velviria.linghit.login.base.LoginMsgHandler;
import lib.account.login.core.helper.LoginHelper;
import app.pay.cache.ApiUtil;
import lib.pay.core.api.BindOrderCallback;

/**
 * 功能 ${登录成功处理}.<br/>
 * 用户权限: 无<br/>
 */
public final class LoginResultHandler implements LoginHelper.LoginResultCallback {
    public final Context context;
    public final LoginListener listener;
    public final LoginMsgHandler msgHandler;

    public LoginResultHandler(Context context, LoginListener listener, LoginMsgHandler msgHandler) {
        this.context = context;
        this.listener = listener;
        this.msgHandler = msgHandler;
    }

    @Override
    public void onLoginSuccess(LinghitUserInFo linghitUserinfo) {
        // Cancellation is checked first, so a cancelled login reports an error even when user info
        // arrived, and nothing is stored or broadcast.
        if (LoginHelper.isLoginCancelled(context)) {
            int resId = R.string.xl_login_is_cancel;
            String string = App.getInstance().getResources().getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "XlBaseApplication.instan\u2026esources.getString(resId)");
            listener.showError(string);
            return;
        }
        if (linghitUserinfo == null) {
            // The stored user is cleared before the failure text is shown.
            msgHandler.clearUser(context);
            int resId2 = R.string.xl_login_fail;
            String string2 = App.getInstance().getResources().getString(resId2);
            Intrinsics.checkNotNullExpressionValue(string2, "XlBaseApplication.instan\u2026esources.getString(resId)");
            listener.showError(string2);
        } else {
            // Marks the state logged in, then broadcasts a fixed action carrying this app's
            // package name and login type 1.
            LoginHelper.setLoginState(context, true);
            Intent intent = new Intent();
            intent.setAction("mmc.linghit.login.action");
            intent.putExtra("linghit_login_pkg", context.getPackageName());
            intent.putExtra("linghit_login_type", 1);
            context.sendBroadcast(intent);

            LoginMessenger messenger = LoginMessenger.companion.getInstance();
            LoginMessenger.MessageListener msgListener = new LoginMsgListener();
            // Reads from the LoginMsgHandler singleton rather than the msgHandler field; from here
            // on this local variable shadows that field.
            LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
            Intrinsics.checkNotNullExpressionValue(msgHandler, "LoginMsgHandler.getMsgHandler()");

            // Without a user id no bind starts, and LoginMsgListener shows the please-log-in text
            // as a toast.
            if (TextUtils.isEmpty(msgHandler.getUserId())) {
                msgListener.onFailure("请先登录账号！");
            } else {
                // The bind uses the application instance as its context, not the context given to
                // this handler.
                Context context = App.getInstance();
                msgHandler = LoginMsgHandler.getMsgHandler();
                String userId = msgHandler != null ? msgHandler.getUserId() : null;
                // The one OrderSyncCallback receives the bind result, whichever request path below
                // is taken.
                OrderSyncCallback<Object> bindOrderCallback = new OrderSyncCallback<Object>(msgListener);
                String orderId = null;
                if (TextUtils.isEmpty(orderId)) {
                    // The stored installed id counts only when the value stored under
                    // linghit_pay_version_id equals p.f(context); otherwise it is treated as
                    // empty. Both stored values default to empty.
                    String installedId = ((String) p.a(context, "linghit_pay_version_id", "")).equals(p.f(context)) ? (String) p.a(context, "linghit_pay_installed_id", "") : "";
                    if (TextUtils.isEmpty(installedId)) {
                        // With no usable installed id, one is requested first, and
                        // BindOrderCallback is given the bind callback, context, tag and user id.
                        ApiUtil.requestInstalledId(context, "bindOrder", new BindOrderCallback(bindOrderCallback, context, "bindOrder", userId));
                    } else {
                        // A usable stored id goes straight to the bind request under the bindOrder
                        // tag.
                        ApiUtil.bindOrder(context, "bindOrder", installedId, userId, bindOrderCallback);
                    }
                } else {
                    ApiUtil.bindOrder(context, "bindOrder", orderId, userId, bindOrderCallback);
                }
            }

            // The token exchange runs whether or not an order bind was started; TokenCallback
            // stores the returned token and then retries the listener, or shows a toast on failure.
            TokenCallback tokenCallback = new TokenCallback(listener);

            // The token is read again from the singleton handler; a null token fails the Kotlin
            // check here, and then no request is sent.
            LoginMsgHandler msgHandler2 = LoginMsgHandler.getMsgHandler();
            Intrinsics.checkNotNullExpressionValue(msgHandler2, "LoginMsgHandler.getMsgHandler()");
            String str = msgHandler2.getToken();
            Intrinsics.checkNotNullExpressionValue(str, "LoginMsgHandler.getMsgHandler().token");
            // Posts the account token as a form with fixed platform and channel values to the
            // union-login URL; TokenCallback handles the TokenBean response.
            new PostRequest<TokenBean>(ApiUrls.loginUnionUrl).headers("Content-Type", "application/x-www-form-urlencoded")
                    .params("token", str)
                    .params("platform", "193")
                    .params("channel", "znqz_and")
                    .execute(tokenCallback);
        }
    }
}
