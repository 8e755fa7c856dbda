// Stand-in for the payment apps a charge is handed to (the WeChat Pay and Alipay SDKs and apps, channels
// wechat_app, wechat_h5, alipay_app, alipay_wap): app.pay.core.PayHelper calls pay(...) with the pay parameters
// the pay server made (JSON text with order_id and payment_id). Payment is not rebuilt: the answer is FAILED
// (unpaid) unless a test set testPaid; then the payment is first reported to the pay server stand-in at
// app.api.base (POST /pay/notify: order_id, payment_id, channel), which marks the order paid, and the answer is
// PAID. The answer comes on the main thread.
package sdk.pay.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import org.json.JSONObject;

import localapi.LocalApi;

import okhttp3.FormBody;

public final class WalletPay {
    public static final int PAID = 0;
    public static final int FAILED = 1;
    public static final int CANCELLED = 2;

    /** Test switch: the next payments are paid. Nothing in src/main sets it. */
    public static volatile boolean testPaid;

    public interface Callback {
        void onResult(int result);
    }

    private WalletPay() {
    }

    public static void pay(Activity activity, String channel, String payParam, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!testPaid) {
            main.post(() -> callback.onResult(FAILED));
            return;
        }
        notifyPaid(channel, payParam, paid -> main.post(() -> callback.onResult(paid ? PAID : FAILED)));
    }

    /** Reports the payment to the pay server stand-in (through OkGo's HTTP client); true when it took it. */
    private static void notifyPaid(String channel, String payParam, Consumer<Boolean> done) {
        JSONObject charge;
        try {
            charge = new JSONObject(payParam);
        } catch (Exception e) {
            done.accept(false);
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("order_id", charge.optString("order_id"))
                .add("payment_id", charge.optString("payment_id"))
                .add("channel", channel)
                .build();
        LocalApi.post("/pay/notify", body, done);
    }
}
