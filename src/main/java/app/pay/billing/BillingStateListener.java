/*
 * Drives a Google Play purchase once the billing client connects. It checks the setup result,
 * queries the details of manager.productId as an in-app product, and launches the purchase flow
 * for the first result on manager.activity. Each step stops at the first failure and reports it
 * once to manager.payListener.onError; reaching the end only means the flow was started.
 */
package app.pay.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.linghit.pay.R;

import java.util.Collections;
import java.util.List;

/**
 * 计费连接: once Google Play is connected, looks up the product and starts its purchase flow; the purchase itself
 * comes back to GooglePayManager's PurchasesUpdatedListener.
 */
public class BillingStateListener implements BillingClientStateListener {

    public final GooglePayManager manager;

    public BillingStateListener(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any code other than OK stops here, before the SKU query is made.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            fail(billingResult);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(manager.productId))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        manager.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                // An OK reply with a null or empty list is also a failure, since there is nothing
                // to launch.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                        || skuDetailsList == null || skuDetailsList.isEmpty()) {
                    fail(result);
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                BillingResult launch = manager.billingClient.launchBillingFlow(manager.activity, flowParams);
                if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    fail(launch);
                }
            }
        });
    }

    private void fail(BillingResult result) {
        // The error text is the pay_gm_pay_fail string with the billing debug message appended
        // directly, with no separator.
        manager.payListener.onError(manager.activity.getString(R.string.pay_gm_pay_fail) + result.getDebugMessage());
    }
}
