// Stand-in for the pay SDK's Google Play launcher (com.pay.core.launch.helper.PayLauncher): launch pays the order
// of the pay parameters with Google Play, which is what the app's own app.pay.billing.impl.BillingPay does, so it
// hands the payment to BillingPay; the outcome reaches the app.pay.billing.PayListener.
package com.pay.core.launch.helper;

import android.app.Activity;

import com.linghit.pay.model.PayParams;

import app.pay.billing.PayListener;
import app.pay.billing.impl.BillingPay;

public final class PayLauncher {
    private PayLauncher() {
    }

    public static void launch(Activity activity, PayParams params, PayListener listener) {
        BillingPay.instance.pay(activity, params, listener);
    }
}
