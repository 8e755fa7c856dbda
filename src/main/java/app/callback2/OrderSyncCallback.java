/*
 * Reports to ResponseHandler.syncOrder whether the order sync request succeeded, ignoring the
 * reply body. With a null presenter both outcomes are dropped, and errors still run the base
 * onError.
 */
package app.callback2;

import app.callback.ResponseHandler;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public final class OrderSyncCallback extends StringCallback {
    public final ResponseHandler presenter;

    public OrderSyncCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (this.presenter != null) {
            this.presenter.syncOrder(true);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (this.presenter != null) {
            this.presenter.syncOrder(false);
        }
    }
}
