package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.linghit.pay.model.PayParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.pay.billing.PayListener;
import app.pay.billing.impl.BillingPay;
import localapi.LocalApi;
import localapi.Net;
import localapi.PayRoutes;

/** Google Play billing as the pay dialog starts it in the gmFlag edition: BillingPay.instance.pay(activity, params, l). */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest {
    private LocalApi api;
    private AppCompatActivity activity;
    private PayParams params;
    private final List<String> results = new ArrayList<>();
    private final PayListener listener = new PayListener() {
        @Override public void onCancel() { results.add("cancel"); }
        @Override public void onError(String msg) { results.add("error"); }
        @Override public void onSuccess(String msg) { results.add("success " + msg); }
    };

    @Before
    public void setUp() {
        api = LocalApi.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String orderId = api.area(PayRoutes.class).createOrder(AppConfig.productId, null, "p1").get("order_id");
        params = PayParams.genPayParams(AppConfig.productId, orderId);
        params.setOrderId(orderId);
        params.setSku("p1");
        BillingClient.consumedTokens.clear();
    }

    @After
    public void tearDown() {
        BillingClient.testPurchaseSucceeds = false;
        api.stop();
    }

    @Test
    public void purchaseIsCheckedWithItsTokenAndConsumedAndUserCancelReportsCancel() {
        BillingClient.testPurchaseSucceeds = true;
        BillingPay.instance.pay(activity, params, listener);
        Net.settle();
        LocalApi.Req check = api.requests("/order_oversea/iap/google").get(0);
        assertEquals(BillingClient.consumedTokens.get(0), check.params.get("certificate"));
        assertEquals("p1", check.params.get(""));
        assertEquals("[success " + params.getOrderId() + "]", results.toString());
        assertEquals("paid", api.area(PayRoutes.class).orders().get(params.getOrderId()).get("status"));

        BillingClient.testPurchaseSucceeds = false;
        params.setOrderId(api.area(PayRoutes.class).createOrder(AppConfig.productId, null, "p1").get("order_id"));
        BillingPay.instance.pay(activity, params, listener);
        Net.settle();
        assertEquals(2, results.size());
        assertEquals("cancel", results.get(1));
        assertEquals(1, api.requests("/order_oversea/iap/google").size());
    }

    @Test
    public void refusedCheckOffersRetryAndTheOrderIsPaidOnlyOnceAccepted() {
        BillingClient.testPurchaseSucceeds = true;
        api.fail("/order_oversea/iap/google", 400);
        BillingPay.instance.pay(activity, params, listener);
        Net.settle();
        assertTrue(results.isEmpty());
        assertEquals("unpaid", api.area(PayRoutes.class).orders().get(params.getOrderId()).get("status"));

        api.fail("/order_oversea/iap/google", 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.settle();
        assertEquals("[success " + params.getOrderId() + "]", results.toString());
        assertEquals("paid", api.area(PayRoutes.class).orders().get(params.getOrderId()).get("status"));
    }
}
