/*
 * Confirm calls the detail screen's loadData directly, outside BaseActivity's onCreate sequence;
 * cancel does nothing and leaves the screen as it is.
 */
package cn.lannoro.lib_code.listener;

import app.dialog.LoadFailedDialog;

import cn.lannoro.lib_code.activity.PsychologyDetailActivity;

/**
 * Retry of a failed product detail: loads the product again.
 */
public final class ReloadListener implements LoadFailedDialog.ConfirmListener {
    public final PsychologyDetailActivity activity;

    public ReloadListener(PsychologyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.loadData();
    }

    @Override
    public void cancel() {
    }
}
