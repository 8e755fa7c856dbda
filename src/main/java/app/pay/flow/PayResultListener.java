/*
 * Passes each PayHelper payment outcome on to the pay's PayCallback and then finishes the pay in
 * all three cases. Success reports pay.orderId, and failure reports a localised message.
 */
package app.pay.flow;

import com.linghit.pay.R;
import com.linghit.pay.singlepay.MMCV3Pay;

import app.pay.core.PaymentListener;

public class PayResultListener implements PaymentListener {


    public final ChargeCallback charge;

    public PayResultListener(ChargeCallback charge) {
        this.charge = charge;
    }

    @Override
    public void onCancel() {
        charge.pay.callback.onCancel();
        charge.pay.finish();
    }

    @Override
    public void onSuccess() {
        MMCV3Pay pay = charge.pay;
        pay.callback.onSuccess(pay.orderId);
        charge.pay.finish();
    }

    @Override
    public void onFail() {
        MMCV3Pay pay = charge.pay;
        pay.callback.onFail(pay.activity.getString(R.string.pay_finish_fail_fail));
        charge.pay.finish();
    }
}
