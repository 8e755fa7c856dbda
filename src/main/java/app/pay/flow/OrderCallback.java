/*
 * Handles the lookup of an existing order: any non-null result moves on to the charge request,
 * while a null result fails the pay with the get-order message.
 */
package app.pay.flow;

import com.linghit.pay.R;
import com.linghit.pay.model.PayOrderModel;
import com.linghit.pay.singlepay.MMCV3Pay;

import app.pay.core.ApiCallback;

import lib.core.util.AppUtil;

/**
 * 获取订单
 */
public class OrderCallback implements ApiCallback {


    public final MMCV3Pay pay;

    public OrderCallback(MMCV3Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onResult(Object object) {
        PayOrderModel data = (PayOrderModel) object;
        if (!AppUtil.isActivityFinished(pay.activity)) {
            if (data != null) {
                // The id comes from paymentModel, not from the response; the response only needs
                // to be non-null.
                pay.orderId = pay.paymentModel.getOrderId();
                MMCV3Pay.requestCharge(pay);
                return;
            }
            MMCV3Pay.handleFail(pay, pay.activity.getString(R.string.pay_gm_get_order_fail));

        }
    }

}
