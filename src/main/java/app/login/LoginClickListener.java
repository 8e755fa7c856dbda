/*
 * Click handler for confirming a login. It reports the click, closes an optional loading dialog
 * and opens a LoginDialog wired to the given LoginListener. The dialog opens only for an
 * AppCompatActivity, because it needs that activity's support FragmentManager.
 */
package app.login;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import core.common.util.SafeClickListener;
import kotlin.jvm.internal.Intrinsics;
import lib.click.core.ClickManager;

/**
 * 功能 ${确认弹框时间监听点击器}.<br/>
 * 用户权限: 无<br/>
 */
public final class LoginClickListener extends SafeClickListener {
    public final Activity activity;
    public final LoginListener listener;
    public final LoadingDialog dialog;

    public LoginClickListener(Activity activity, LoginListener listener, LoadingDialog dialog) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onSafeClick(View view) {
        // The click is reported before the dialog work, whereas DismissClickListener reports it
        // afterwards.
        ClickManager.getInstance().onClick();
        if (dialog != null) {
            dialog.dismiss();
        }
        // With any other Activity type, or null, nothing opens after the loading dialog closes.
        if (activity instanceof AppCompatActivity) {
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.listener = listener;
            // An EmptyLoginCallback fills the callback slot, and the dialog is shown with an empty
            // tag.
            loginDialog.callback = new EmptyLoginCallback();
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            loginDialog.show(fragmentManager, "");
        }
    }
}
