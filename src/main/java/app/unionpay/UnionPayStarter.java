/*
 * Launches the UnionPay payment screen for one order and keeps its id. When the launch throws, the
 * listener receives that id with a null error.
 */
package app.unionpay;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import app.pay.PayListener;
import app.util.LogUtil;

/**
 * 银联订单启动
 *
 */
public class UnionPayStarter {

    public String orderId;
    public PayListener listener;
    public UnionPayStarter(PayListener listener) {
        this.listener = listener;
    }

    public void startPay(Activity act, String tn, String serverMode, String orderId) {
        // Stored before launching so a failure report can name the order.
        this.orderId = orderId;

        LogUtil.debug("a", "[UnionPay] buyAndPay OrderId:" + orderId);
        LogUtil.debug("a", "[UnionPay] tn:" + tn);

        try {
            UPPayAssistEx.startPayByJAR(act, PayActivity.class, null, null, tn, serverMode);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the stored order id with a null error, and only when a listener is set.
            notifyResult(this.orderId, null);
        }
    }

    public void notifyResult(String orderId, String error) {
        if (listener != null) {
            listener.onPayResult(orderId, error);
        }
    }
}
