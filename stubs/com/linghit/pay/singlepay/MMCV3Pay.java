// Stand-in for the pay SDK's WeChat Pay / Alipay flow (com.linghit.pay.singlepay.MMCV3Pay). It drives the app's
// flow steps (app.pay.flow): startPay shows the loading dialog and lists the pay channels (ChannelListCallback
// picks the channel of the pay way and gets or creates the order), requestCharge asks the pay server for the
// charge of order and channel (ChargeCallback hands it to the payment app through PayHelper), handleFail shows
// the retry dialog (retry / cancel / customer service), finish ends the flow. The outcome goes to the caller's
// app.pay.flow.PayCallback. b_2.a.a() is the resume hook the paying screens call in onResume: a payment still
// waiting for its result is looked up on the pay server and reported once the order is paid.
package com.linghit.pay.singlepay;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.linghit.pay.R;
import com.linghit.pay.model.PayOrderModel;
import com.linghit.pay.model.PayParams;

import app.lib.common.dialog.LoadingDialog;
import app.pay.cache.ApiUtil;
import app.pay.core.ApiCallback;
import app.pay.flow.CancelClickListener;
import app.pay.flow.ChannelListCallback;
import app.pay.flow.ChargeCallback;
import app.pay.flow.ContactServiceClickListener;
import app.pay.flow.PayCallback;
import app.pay.flow.RetryClickListener;
import lib.core.util.AppUtil;

public class MMCV3Pay {
    private static final String TAG = "MMCV3Pay";

    public enum PayWay {
        WEIXIN, ALIPAY
    }

    public final Activity activity;
    public final PayCallback callback;
    public final PayWay payWay;
    public final PayParams paymentModel;
    public String channelId;
    public String channelMark;
    public String orderId;
    public Dialog loadingDialog;
    public boolean waitingForResult;

    public MMCV3Pay(Activity activity, PayParams paymentModel, PayWay payWay, PayCallback callback) {
        this.activity = activity;
        this.paymentModel = paymentModel;
        this.payWay = payWay;
        this.callback = callback;
    }

    public void startPay() {
        b_2.a.current = this;
        showLoading();
        ApiUtil.request(activity, TAG, paymentModel.getAppId(), new ChannelListCallback(this));
    }

    public static void requestCharge(MMCV3Pay pay) {
        pay.showLoading();
        ApiUtil.requestCharge(pay.activity, TAG, pay.orderId, pay.channelId, new ChargeCallback(pay));
    }

    public static void handleFail(MMCV3Pay pay, String message) {
        pay.dismissLoading();
        if (AppUtil.isActivityFinished(pay.activity)) return;
        new AlertDialog.Builder(pay.activity)
                .setMessage(message)
                .setPositiveButton(R.string.pay_gm_retry_dialog_ok, new RetryClickListener(pay))
                .setNegativeButton(R.string.pay_gm_retry_dialog_cancel, new CancelClickListener(pay))
                .setNeutralButton(R.string.pay_gm_retry_dialog_kefu, new ContactServiceClickListener(pay))
                .setCancelable(false)
                .show();
    }

    public void finish() {
        dismissLoading();
        waitingForResult = false;
        if (b_2.a.current == this) b_2.a.current = null;
    }

    private void showLoading() {
        if (AppUtil.isActivityFinished(activity)) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** The resume hook: b_2.a.a(). */
    public static final class b_2 {
        public static final b_2 a = new b_2();

        private MMCV3Pay current;

        public void a() {
            final MMCV3Pay pay = current;
            if (pay == null || !pay.waitingForResult || TextUtils.isEmpty(pay.orderId)) return;
            ApiUtil.requestOrder(pay.activity, TAG, pay.orderId, pay.paymentModel.getUserId(), new ApiCallback() {
                @Override
                public void onResult(Object data) {
                    PayOrderModel order = (PayOrderModel) data;
                    if (current == pay && pay.waitingForResult && order != null && order.isPaid()) {
                        pay.callback.onSuccess(pay.orderId);
                        pay.finish();
                    }
                }
            });
        }
    }
}
