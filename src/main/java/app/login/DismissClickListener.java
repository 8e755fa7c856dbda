/*
 * Click handler that closes an optional loading dialog and then reports the click to ClickManager.
 */
package app.login;

import android.view.View;

import app.dialog.LoadingDialog;
import core.common.util.SafeClickListener;
import lib.click.core.ClickManager;

/**
 * 功能 ${ 取消登录点击时间监听器}.<br/>
 * 用户权限: 无<br/>
 */
public final class DismissClickListener extends SafeClickListener {
    public final LoadingDialog dialog;

    public DismissClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View view) {
        // A null dialog is allowed, and the click is still reported.
        if (dialog != null) {
            dialog.dismiss();
        }
        ClickManager.getInstance().onClick();
    }
}
