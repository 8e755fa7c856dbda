/*
 * Dialog button that only calls manager.payListener.onCancel; whichever button index was pressed,
 * the purchase is not uploaded again.
 */
package app.pay.billing;

import android.content.DialogInterface;

/**
 * 取消: gives up the upload; the payment counts as cancelled.
 */
public class RetryCancelListener implements DialogInterface.OnClickListener {

    public final GooglePayManager manager;

    public RetryCancelListener(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.payListener.onCancel();
    }
}
