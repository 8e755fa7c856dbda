/*
 * Passes the order creation reply, as raw text, to ResponseHandler.handlePay together with the
 * payWay chosen before the order, so the handler knows how to pay once the order exists. Errors
 * report false after the base onError.
 */
package app.callback2;

import app.callback.ResponseHandler;

import com.linghit.pay.singlepay.MMCV3Pay;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Des: 下单回调
 */
public final class PayOrderCallback extends StringCallback {
    public final ResponseHandler presenter;
    public final MMCV3Pay.PayWay payWay;

    public PayOrderCallback(ResponseHandler presenter, MMCV3Pay.PayWay payWay) {
        this.presenter = presenter;
        this.payWay = payWay;
    }

    @Override
    public void onSuccess(Response<String> response) {
        presenter.handlePay(true, response, payWay);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        presenter.handlePay(false, response, payWay);
    }
}
