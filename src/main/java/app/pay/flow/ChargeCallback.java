/*
 * Takes the payment-parameter string produced by the charge request, closes the loading dialog and
 * starts the SDK payment that matches pay.channelMark. The outcome comes back through a
 * PayResultListener that wraps this callback. An empty string fails the pay, and an unknown mark
 * returns without paying.
 */
package app.pay.flow;

import android.text.TextUtils;

import com.linghit.pay.R;
import com.linghit.pay.singlepay.MMCV3Pay;

import app.pay.core.ApiCallback;
import app.pay.core.PayHelper;
import app.pay.core.PaymentListener;

import lib.core.util.AppUtil;

public class ChargeCallback implements ApiCallback {


    public final MMCV3Pay pay;

    public ChargeCallback(MMCV3Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onResult(Object object) {
        String payParam = (String) object;
        if (!AppUtil.isActivityFinished(pay.activity)) {
            // 关闭加载动画
            if (pay.loadingDialog != null && pay.loadingDialog.isShowing()) {
                pay.loadingDialog.dismiss();
            }
            if (TextUtils.isEmpty(payParam)) {
                MMCV3Pay.handleFail(pay, pay.activity.getString(R.string.pay_gm_charge_fail));
            } else {
                // 请求支付
                PayHelper payHelper = new PayHelper();
                // 请求支付的回调
                PaymentListener listener = new PayResultListener(this);
                if ("wechat_app".equals(pay.channelMark)) {
                    payHelper.payWechatApp(pay.activity, payParam, listener);
                } else if ("wechat_h5".equals(pay.channelMark)) {
                    payHelper.payWechatH5(pay.activity, payParam, listener);
                } else if ("alipay_app".equals(pay.channelMark)) {
                    payHelper.payAlipayApp(pay.activity, payParam, listener);
                    // alipay_app clears waitingForResult and returns early, unlike the other three
                    // marks, which set it to true below.
                    pay.waitingForResult = false;
                    return;
                } else if ("alipay_wap".equals(pay.channelMark)) {
                    payHelper.payAlipayWap(pay.activity, payParam, listener);
                } else {
                    // An unrecognised mark starts no payment, reports nothing and leaves
                    // waitingForResult unchanged.
                    return;
                }
                pay.waitingForResult = true;
            }
        }

    }

}
