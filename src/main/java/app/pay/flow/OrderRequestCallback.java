/*
 * Handles the creation of a new order: the order id from the response is stored on the pay, and
 * the charge is requested only when that id is non-empty. A null result or an empty id goes to
 * handleFail.
 */
package app.pay.flow;

import android.text.TextUtils;

import com.linghit.pay.R;
import com.linghit.pay.model.PayOrderModel;
import com.linghit.pay.singlepay.MMCV3Pay;

import app.pay.core.ApiCallback;

import lib.core.util.AppUtil;

/**
 * 请求订单
 */
public class OrderRequestCallback implements ApiCallback {

    public final MMCV3Pay pay;

    public OrderRequestCallback(MMCV3Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onResult(Object object) {
        PayOrderModel data = (PayOrderModel) object;
        if (!AppUtil.isActivityFinished(pay.activity)) {
            if (data != null) {
                // Assigned before the emptiness check, so pay.orderId can hold an empty value when
                // the failure is reported.
                pay.orderId = data.getOrderId();
                if (!TextUtils.isEmpty(pay.orderId)) {
                    MMCV3Pay.requestCharge(pay);
                    return;
                }
            }
            MMCV3Pay.handleFail(pay, pay.activity.getString(R.string.pay_gm_request_order_fail));

        }
    }

}
