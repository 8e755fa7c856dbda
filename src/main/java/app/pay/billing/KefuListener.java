/*
 * Dialog button that opens customer service through PayHelper.serviceCallback on manager.activity
 * when that static callback is set. In every case, it then reports the payment as cancelled to
 * manager.payListener.
 */
package app.pay.billing;

import android.content.DialogInterface;

import app.pay.core.PayHelper;

/**
 * 联系客服: opens customer service; the payment counts as cancelled.
 */
public class KefuListener implements DialogInterface.OnClickListener {

    public final GooglePayManager manager;

    public KefuListener(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PayHelper.serviceCallback != null) {
            PayHelper.serviceCallback.openService(manager.activity);
        }
        manager.payListener.onCancel();
    }
}
