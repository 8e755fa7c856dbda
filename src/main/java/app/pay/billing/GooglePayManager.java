/*
 * Runs a single Google Play purchase for one order and reports the outcome through a PayListener.
 * startBilling stores the order fields on the shared GooglePayHolder instance, builds a
 * BillingClient with a purchase listener, and hands connection setup to BillingStateListener. For
 * each successful purchase the listener starts consuming it and posts its token and order id to
 * the server. The static helpers and the callback objects they create read the activity, billing
 * client and order fields from the manager, so startBilling must run before any of them.
 */
package app.pay.billing;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.linghit.pay.R;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import app.lib.common.dialog.LoadingDialog;
import app.pay.cache.ApiUtil;
import app.util.LogUtil;
import lib.core.util.AppUtil;

import java.util.List;

public class GooglePayManager {

    /**
     * These fields are written by startBilling and read by the static helpers and the callback
     * objects that receive this manager.
     */
    public Activity activity;
    public BillingClient billingClient;
    public String productId;
    public String orderId;
    public String channelId;
    public String paymentId;
    public PayListener payListener;

    private GooglePayManager(){}

    /**
     * 启动计费
     */
    public void startBilling(final Activity activity, String orderId,
                             String productId, String channelId, String paymentId,
                             final PayListener payListener) {
        // Each call overwrites the previous order's state, so callbacks still pending from an
        // earlier call will read the new values.
        this.activity = activity;
        this.productId = productId;
        this.orderId = orderId;
        this.channelId = channelId;
        this.paymentId = paymentId;
        this.payListener = payListener;
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                LogUtil.d("gmPay", "" + billingResult.getResponseCode());
                // An OK code with a null list fails this test and falls through to the error
                // branch, not the cancel branch.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        // Consumption is asynchronous, so the upload below starts without waiting
                        // for ConsumeCallback; both are started for every purchase in the list.
                        consumePurchase(GooglePayManager.this,
                                purchase.getPurchaseToken());
                        uploadPurchase(GooglePayManager.this,
                                purchase.getPurchaseToken(),
                                purchase.getOrderId());
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // Handle an error caused by a user cancelling the purchase flow.
                    payListener.onCancel();
                } else {
                    // The message is the localized failure prefix followed by the billing
                    // library's debug text.
                    String error = activity.getString(R.string.pay_gm_pay_fail) + billingResult.getDebugMessage();
                    payListener.onError(error);
                }
            }
        };

        // This check comes after the listener is created but before the builder, which needs a
        // non-null context.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // pending purchases enabled
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases().setListener(purchasesUpdatedListener).build();

        // Start the BillingClient connection setup process.
        // When the setup is complete, the listener's onBillingSetupFinished() method is called.
        billingClient.startConnection(new BillingStateListener(this));
    }

    /**
     * 将订单及商品意项上传储存
     */
    public static void uploadPurchase(final GooglePayManager manager,
                                      final String certificate,
                                      final String out_trade_sn) {

        // The dialog cannot be dismissed by the user and is passed to UploadCallback along with
        // the token and order id.
        final LoadingDialog progressDialog = new LoadingDialog(manager.activity);
        progressDialog.setCancelable(false);
        progressDialog.show();

        MobclickAgent.onEvent(manager.activity, "", "");
        Activity activity = manager.activity;
        String type = "normal";
        String productId = manager.productId;
        String orderId = manager.orderId;
        String packageName = activity.getPackageName();
        String channelId = manager.channelId;
        String payId = manager.paymentId;
        UploadCallback callback = new UploadCallback(manager, progressDialog, certificate, out_trade_sn);
        // One timestamp and the same path go to both getUrl and getSignHeaders, so change them
        // together if the endpoint moves.
        String timestamp = ApiUtil.getTimestamp();
        String url = ApiUtil.getUrl("/order_oversea/iap/google", timestamp);
        PostRequest request = new PostRequest<>(url);
        request.headers(ApiUtil.getSignHeaders(timestamp, request.getMethod().toString(), "/order_oversea/iap/google"));
        request.headers(ApiUtil.getCommonHeaders(activity));
        // The empty boolean array supplies no optional flags to the OkGo params call.
        request.params("type", type, new boolean[0]);
        request.params("certificate", certificate, new boolean[0]);
        request.params("channel_id", channelId, new boolean[0]);
        request.params("", productId, new boolean[0]);
        request.params("order_id", orderId, new boolean[0]);
        request.params("payment_id", payId, new boolean[0]);
        request.params("out_trade_sn", out_trade_sn, new boolean[0]);
        // The package name is read back through AppUtil.getPackageInfo, using the activity's own
        // package name as the lookup key.
        request.params("package_name", AppUtil.getPackageInfo(activity, packageName).packageName, new boolean[0]);
        request.execute(callback);

    }

    /**
     * 消耗订单
     */
    public static void consumePurchase(final GooglePayManager manager, final String token) {
        // The token is stored under PURCHASETOKEN_KEY before consumption starts, and the result
        // goes to ConsumeCallback.
        AppUtil.saveString(manager.activity, "PURCHASETOKEN_KEY", token);
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        // billingClient is only built in startBilling, so it must have run on this manager first.
        manager.billingClient.consumeAsync(params, new ConsumeCallback(manager));
    }

    /**
     * 上传重试对话框
     */
    public static void showRetryDialog(GooglePayManager manager,
                                       String certificate,
                                       String out_trade_sn) {
        MobclickAgent.onEvent(manager.activity, "", "");

        // The dialog offers retry, cancel and a third option; each button gets its own listener
        // that holds the manager.
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
        builder.setTitle(manager.activity.getString(R.string.pay_gm_retry_dialog_title));
        builder.setMessage(manager.activity.getString(R.string.pay_gm_retry_dialog_msg));
        builder.setPositiveButton(manager.activity.getString(R.string.pay_gm_retry_dialog_ok),
                new RetryOkListener(manager, certificate, out_trade_sn));
        builder.setNegativeButton(manager.activity.getString(R.string.pay_gm_retry_dialog_cancel),
                new RetryCancelListener(manager));
        builder.setNeutralButton(manager.activity.getString(R.string.pay_gm_retry_dialog_kefu),
                new KefuListener(manager));
        // Back and outside taps cannot close the dialog, so the user has to pick one of the three
        // buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The JVM creates the instance when this holder class is first used, and the private
     * constructor stops other classes from making more.
     */
    public static class GooglePayHolder {
        public static final GooglePayManager instance = new GooglePayManager();
    }
}
