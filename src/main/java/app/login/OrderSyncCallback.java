/*
 * ResultCallback that turns a Boolean bind result into success or failure text for a
 * MessageListener.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;
import lib.pay.core.ResultCallback;

/**
 * 功能 ${订单回调}.<br/>
 * 用户权限: 无<br/>
 */
public final class OrderSyncCallback<T> implements ResultCallback {
    public final LoginMessenger.MessageListener listener;

    public OrderSyncCallback(LoginMessenger.MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object dataObj) {
        // The result must be a Boolean: another type throws ClassCastException, and null fails the
        // Kotlin check.
        Boolean data = (Boolean) dataObj;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        // True reports the sync-success text, and false reports the failure text that suggests
        // retrying later.
        if (data) {
            listener.onSuccess("订单同步成功");
        } else {
            listener.onFailure("订单同步失败，请在用户界面再次尝试订单同步!");
        }
    }
}
