/*
 * Dialog button that sends the same purchase to the server again through
 * GooglePayManager.uploadPurchase.
 */
package app.pay.billing;

import android.content.DialogInterface;

/**
 * 重试: uploads the purchase again.
 */
public class RetryOkListener implements DialogInterface.OnClickListener {

    public final GooglePayManager manager;
    /**
     * certificate and outTradeSn are kept from the failed upload so the retry repeats it
     * unchanged.
     */
    public final String certificate;
    public final String outTradeSn;

    public RetryOkListener(GooglePayManager manager, String certificate, String outTradeSn) {
        this.manager = manager;
        this.certificate = certificate;
        this.outTradeSn = outTradeSn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GooglePayManager.uploadPurchase(manager, certificate, outTradeSn);
    }
}
