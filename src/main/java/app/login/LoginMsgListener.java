/*
 * MessageListener that ignores success text and shows non-empty failure text as a toast; both
 * methods reject null.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;
import app.util.ToastUtils;

/**
 * 功能 ${登录信息监听器}.<br/>
 * 用户权限: 无<br/>
 */
public final class LoginMsgListener implements LoginMessenger.MessageListener {

    @Override
    public void onSuccess(String msg) {
        if (msg == null) {
            // A null message throws from the Kotlin null check, so callers must always pass a
            // string.
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
    }

    @Override
    public void onFailure(String msg) {
        if (msg == null) {
            Intrinsics.checkNotNullParameter(null, "msg");
            throw null;
        }
        // Empty text is skipped so no blank toast appears.
        if (msg.length() != 0) {
            ToastUtils.show(msg);
        }
    }
}
