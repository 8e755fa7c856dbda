/*
 * Pays an order with Google Play in three asynchronous steps. It fetches the app's pay channels
 * and picks the one marked google_iap, then asks the server to charge the order through that
 * channel and reads payment_id from the reply. Finally it hands order id, SKU, channel id and
 * payment id to GooglePayManager's shared instance. A failure at either server step reports one
 * error to the listener and stops the chain.
 */
package app.pay.billing.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.linghit.pay.R;
import com.linghit.pay.model.PayChannelModel;
import com.linghit.pay.model.PayParams;
import com.linghit.pay.model.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.billing.GooglePayManager;
import app.pay.billing.PayListener;
import app.pay.cache.ApiUtil;
import app.pay.core.ApiCallback;

/**
 * Google Play 支付: pays an order (PayParams: app, order id, SKU) with Google Play. The pay server gives the
 * Google channel (mark google_iap) and the order's payment id for that channel (its charge); GooglePayManager
 * then runs the purchase, its server check and consumption.
 */
public final class BillingPay {

    /**
     * A single instance is created eagerly, and the private constructor stops any others.
     */
    public static final BillingPay instance = new BillingPay();

    /**
     * Used as the request tag of both server calls.
     */
    private static final String TAG = "BillingPay";
    private static final String GOOGLE_CHANNEL = "google_iap";

    private BillingPay() {
    }

    public void pay(final Activity activity, final PayParams params, final PayListener listener) {
        ApiUtil.request(activity, TAG, params.getAppId(), new ApiCallback() {
            @Override
            public void onResult(Object data) {
                // data is null when the channel request failed; googleChannel turns that into
                // null, which leads to the channel error.
                String channelId = googleChannel((ResultModel<PayChannelModel>) data);
                if (TextUtils.isEmpty(channelId)) {
                    listener.onError(activity.getString(R.string.pay_gm_pay_channel_fail));
                    return;
                }
                charge(activity, params, channelId, listener);
            }
        });
    }

    private void charge(final Activity activity, final PayParams params, final String channelId,
                        final PayListener listener) {
        ApiUtil.requestCharge(activity, TAG, params.getOrderId(), channelId, new ApiCallback() {
            @Override
            public void onResult(Object data) {
                // A missing or unparsable payment_id, or a failed request (null data), all end as
                // an empty id and the charge error.
                String paymentId = paymentId((String) data);
                if (TextUtils.isEmpty(paymentId)) {
                    listener.onError(activity.getString(R.string.pay_gm_charge_fail));
                    return;
                }
                GooglePayManager.GooglePayHolder.instance.startBilling(activity, params.getOrderId(),
                        params.getSku(), channelId, paymentId, listener);
            }
        });
    }

    private static String googleChannel(ResultModel<PayChannelModel> channels) {
        if (channels == null || channels.getList() == null) {
            return null;
        }
        for (PayChannelModel channel : channels.getList()) {
            // The first channel whose mark is exactly google_iap wins; a null mark never matches
            // because equals is called on the constant.
            if (GOOGLE_CHANNEL.equals(channel.getMark())) {
                return channel.getId();
            }
        }
        return null;
    }

    private static String paymentId(String charge) {
        if (TextUtils.isEmpty(charge)) {
            return null;
        }
        try {
            // optString gives "" for a missing key, which charge treats the same as null.
            return new JSONObject(charge).optString("payment_id");
        } catch (JSONException e) {
            return null;
        }
    }
}
