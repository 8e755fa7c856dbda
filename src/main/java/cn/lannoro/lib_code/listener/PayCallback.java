/*
 * Forwards the payment outcome to the detail screen. Success goes to goToQuestion, while an error
 * and a cancel both go to onPayFail, so the screen handles them alike.
 */
package cn.lannoro.lib_code.listener;

import app.pay.billing.PayListener;

import cn.lannoro.lib_code.activity.PsychologyDetailActivity;

/**
 * Outcome of a product's Google Play payment: paid opens the questionnaire, otherwise the screen
 * tells the payment failed.
 */
public final class PayCallback implements PayListener {
    public final PsychologyDetailActivity activity;

    public PayCallback(PsychologyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        activity.goToQuestion();
    }

    @Override
    public void onError(String msg) {
        activity.onPayFail();
    }

    @Override
    public void onCancel() {
        activity.onPayFail();
    }
}
