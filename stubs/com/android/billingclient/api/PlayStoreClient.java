// Stand-in for the Play Store side of Google Play Billing: what BillingClient.Builder.build() returns. Every
// answer comes on the main thread, as the library delivers it. A purchase flow answers USER_CANCELED (unpaid)
// unless BillingClient.testPurchaseSucceeds is set; then it makes a purchase (token, Google order id), reports
// it to the Play server stand-in at app.api.base (POST /androidpublisher/purchases: token, order_id, sku,
// package_name) and hands it to the PurchasesUpdatedListener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import localapi.LocalApi;

import okhttp3.FormBody;

final class PlayStoreClient extends BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    PlayStoreClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Always connects and answers OK, unlike the real library, which binds to the Play Store
        // service, can fail setup and can disconnect later.
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        // Not being connected gives SERVICE_UNAVAILABLE here and in launchBillingFlow, where the
        // real library answers SERVICE_DISCONNECTED.
        if (!connected) {
            main.post(() -> detailsListener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "not connected"), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        // Every SKU asked for comes back as sold, while the real library returns only the products
        // set up for the app.
        for (String sku : params.skus) details.add(new SkuDetails(sku));
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "not connected");
        if (!testPurchaseSucceeds) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, ""), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        final Purchase purchase = new Purchase("GPA." + UUID.randomUUID(), UUID.randomUUID().toString(),
                params.skuDetails.getSku());
        report(purchase, known -> main.post(() -> {
            if (known) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR, "purchase not recorded"), null);
            }
        }));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        String token = params.getPurchaseToken();
        // Any token is consumed at once, connected or not, and the answer is always OK.
        consumedTokens.add(token);
        main.post(() -> consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), token));
    }

    /** Tells the Play server stand-in about the purchase (through OkGo's HTTP client); true when it recorded it. */
    private void report(Purchase purchase, Consumer<Boolean> done) {
        FormBody body = new FormBody.Builder()
                .add("token", purchase.getPurchaseToken())
                .add("order_id", purchase.getOrderId())
                .add("sku", purchase.getSku())
                .add("package_name", context.getPackageName())
                .build();
        LocalApi.post("/androidpublisher/purchases", body, done);
    }
}
