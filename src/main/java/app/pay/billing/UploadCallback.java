/*
 * Ends an upload of a Google purchase to the pay server; either way, the loading dialog is closed
 * first.
 */
package app.pay.billing;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.lib.common.dialog.LoadingDialog;

/**
 * 上传回调: the server's check of a Google purchase. Accepted: the order is paid, the listener gets the order id.
 * Refused or not reached: the retry dialog (upload again / cancel / customer service).
 */
public class UploadCallback extends StringCallback {

    public final GooglePayManager manager;
    public final LoadingDialog dialog;
    public final String certificate;
    public final String outTradeSn;

    public UploadCallback(GooglePayManager manager, LoadingDialog dialog, String certificate, String outTradeSn) {
        this.manager = manager;
        this.dialog = dialog;
        this.certificate = certificate;
        this.outTradeSn = outTradeSn;
    }

    @Override
    public void onSuccess(Response<String> response) {
        dialog.dismiss();
        // The listener gets manager.orderId, the order id held by the manager, not a value taken
        // from the reply.
        manager.payListener.onSuccess(manager.orderId);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        dialog.dismiss();
        // The retry dialog gets the same certificate and outTradeSn, so choosing to retry uploads
        // exactly this purchase again.
        GooglePayManager.showRetryDialog(manager, certificate, outTradeSn);
    }
}
