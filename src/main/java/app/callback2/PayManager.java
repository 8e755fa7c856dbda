package app.callback2;

import android.app.Activity;

import com.linghit.pay.model.PayParams;
import com.linghit.pay.singlepay.MMCV3Pay;

import app.config.AppConfig;
import sdk.pay.callback.PayResultCallback;

/**
 * 支付管理: pays an order through the WeChat Pay / Alipay flow (MMCV3Pay); the outcome reaches the screen's
 * PayResultCallback through PayResultListener.
 */
public final class PayManager {

    public static final PayManager instance = new PayManager();

    private PayManager() {
    }

    public static void pay(Activity activity, String orderId, PayResultCallback handler, MMCV3Pay.PayWay payWay) {
        PayParams params = PayParams.genPayParams(AppConfig.productId, orderId);
        params.setOrderId(orderId);
        new MMCV3Pay(activity, params, payWay, new PayResultListener(activity, handler)).startPay();
    }
}
