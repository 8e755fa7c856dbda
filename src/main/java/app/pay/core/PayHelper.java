/*
 * Each public pay method fixes a channel name and passes through the private pay method. That
 * method hands the activity, channel and pay parameters to WalletPay and turns the integer result
 * WalletPay reports back into a single PaymentListener call. The static serviceCallback is
 * app-wide state set from outside this class. isContextInvalid lets callers check a context before
 * showing anything.
 */
package app.pay.core;

import android.app.Activity;
import android.content.Context;

import lib.core.util.AppUtil;
import sdk.pay.channel.WalletPay;

/**
 * 支付助手: hands a charge (the pay parameters the pay server made for an order and channel) to the payment app of
 * that channel and reports its outcome to the PaymentListener.
 */
public class PayHelper {

    /** Opens customer service from the pay screens; null while the app has not set one. */
    public static ServiceCallback serviceCallback;

    public interface ServiceCallback {
        void openService(Activity activity);
    }

    /** True when the context can no longer show anything: none, or a finishing activity. */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        // Any non-activity context, such as the application context, counts as valid; only
        // activities are checked for finishing.
        return context instanceof Activity && AppUtil.isActivityFinished((Activity) context);
    }

    public void payWechatApp(Activity activity, String payParam, PaymentListener listener) {
        pay(activity, "wechat_app", payParam, listener);
    }

    public void payWechatH5(Activity activity, String payParam, PaymentListener listener) {
        pay(activity, "wechat_h5", payParam, listener);
    }

    public void payAlipayApp(Activity activity, String payParam, PaymentListener listener) {
        pay(activity, "alipay_app", payParam, listener);
    }

    public void payAlipayWap(Activity activity, String payParam, PaymentListener listener) {
        pay(activity, "alipay_wap", payParam, listener);
    }

    /**
     * Shared by all four channel methods, which differ only in the channel string passed here. The
     * listener is final so the anonymous callback can read it when WalletPay answers.
     */
    private void pay(Activity activity, String channel, String payParam, final PaymentListener listener) {
        WalletPay.pay(activity, channel, payParam, new WalletPay.Callback() {
            @Override
            public void onResult(int result) {
                // A null listener is allowed: the payment still runs, and its outcome is dropped.
                if (listener == null) {
                    return;
                }
                if (result == WalletPay.PAID) {
                    listener.onSuccess();
                } else if (result == WalletPay.CANCELLED) {
                    listener.onCancel();
                } else {
                    listener.onFail();
                }
            }
        });
    }
}
