/*
 * Adapts the payment flow's PayCallback to a PayResultCallback. Each outcome shows a short toast
 * on the given activity, then calls the matching onPayFail, onPaySuccess or onPayCancel.
 */
package app.callback2;

import android.app.Activity;
import android.widget.Toast;

import sdk.pay.callback.PayResultCallback;
import app.pay.flow.PayCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PayResultListener implements PayCallback {
    public final Activity activity;
    public final PayResultCallback payHandler;

    public PayResultListener(Activity activity, PayResultCallback payHandler) {
        this.activity = activity;
        this.payHandler = payHandler;
    }

    @Override
    public void onFail(String error) {
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        // The error text is not passed on, so the handler only learns that payment failed.
        this.payHandler.onPayFail();
    }

    @Override
    public void onSuccess(@NotNull String orderId) {
        // A null order id throws before any toast or handler call.
        if (orderId == null) {
            Intrinsics.checkNotNullParameter(null, "orderId");
            throw null;
        }
        Toast.makeText(activity, "" + orderId, Toast.LENGTH_SHORT).show();
        this.payHandler.onPaySuccess();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        this.payHandler.onPayCancel();
    }
}
