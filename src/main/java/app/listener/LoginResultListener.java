/*
 * Closes the questionnaire's progressDialog on both callbacks it gets, a retry or an error, and
 * does nothing else with the message.
 */
package app.listener;

import app.dialog.LoadingDialog;
import app.login.LoginListener;

import cn.lannoro.lib_code.activity.QuestionActivity;

/**
 * Sign-in from the questionnaire's phone row: whatever the outcome, the progress dialog closes.
 */
public final class LoginResultListener implements LoginListener {
    public final QuestionActivity activity;

    public LoginResultListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        dismiss();
    }

    @Override
    public void showError(String msg) {
        dismiss();
    }

    private void dismiss() {
        LoadingDialog dialog = activity.progressDialog;
        // The dialog may never have been created or may not be added, and both cases skip the
        // dismiss.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }
}
