/*
 * Receives the result of consuming a purchase and only logs it under the tag gmPay, as the
 * response code followed by the debug message. Nothing here reaches the pay listener, whatever the
 * code.
 */
package app.pay.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import app.util.LogUtil;

/**
 * 消耗回调: Google Play's answer to consuming a purchase.
 */
public class ConsumeCallback implements ConsumeResponseListener {

    public final GooglePayManager manager;

    public ConsumeCallback(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        LogUtil.d("gmPay", "consume " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }
}
