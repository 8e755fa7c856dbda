// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, served only from Google's
// own Maven repository). Built as the library is: newBuilder(ctx).enablePendingPurchases().setListener(l).build().
// It plays the Play Store's part (PlayStoreClient): connects, knows every SKU asked for, and answers a purchase
// flow unpaid (USER_CANCELED) unless a test set testPurchaseSucceeds; a purchase it makes is reported to the
// Play server stand-in (local API, /androidpublisher/purchases) so the app's server check can find its token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BillingClient {

    /** Test switch: the next purchase flows are paid. Nothing in src/main sets it. */
    public static volatile boolean testPurchaseSucceeds;
    /** Tokens consumed through consumeAsync, in order. */
    public static final List<String> consumedTokens = new CopyOnWriteArrayList<>();

    /**
     * Only four response codes are defined in this stub. The library's BillingResponseCode also
     * has others, such as BILLING_UNAVAILABLE (3), DEVELOPER_ERROR (5) and ITEM_ALREADY_OWNED (7).
     */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }

    /**
     * Only INAPP is defined here, while the library's SkuType also has SUBS ("subs").
     */
    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private boolean pendingPurchases;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new PlayStoreClient(context, listener);
        }
    }

    /**
     * Only four operations are declared in this stub, whereas the library's client also has
     * isReady and endConnection, among others.
     */
    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);
}
