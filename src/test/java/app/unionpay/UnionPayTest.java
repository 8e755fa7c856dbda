/*
 * Drives MMCPayController.unionPay against the local API and checks when the payment screen
 * starts. Each call to order() places an order through the shared starter and settles the network.
 * The test then reads three things: the started activity, the notified callbacks and the order the
 * server recorded. The route flags are flipped between calls, so the three orders run in sequence
 * and each later order sees the flags set before it.
 */
package app.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import localapi.LocalApi;
import localapi.Net;
import localapi.PayRoutes;
import oms.mmc.pay.MMCPayController;

/** A UnionPay order as the pay controller places it: the server's answer must verify and name an order. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {
    private LocalApi api;
    private AppCompatActivity activity;
    private final List<String> notified = new ArrayList<>();
    /**
     * Built with null. Its orderId field is read after an order to find what the server stored, so
     * this one starter serves every order in the test.
     */
    private final UnionPayStarter starter = new UnionPayStarter(null);

    @Before
    public void setUp() {
        api = LocalApi.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private void order() {
        MMCPayController.unionPay(activity, starter, "o1", "", "u100", new MMCPayController.ServiceContent("reading"),
                AppConfig.appId, "", 1, 7,
                Collections.singletonList((result, code) -> notified.add(result + " " + code)));
        // Lets the queued requests and their replies finish, so the assertions that follow see the
        // outcome.
        Net.settle();
    }

    @Test
    public void goodSignatureStartsThePaymentBadSignatureOrNoOrderIdDoNot() {
        order();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        // The single callback received the order id and 7, the last number passed to unionPay. One
        // entry means it fired once.
        assertEquals("[" + starter.orderId + " 7]", notified.toString());
        assertEquals("u100", api.area(PayRoutes.class).orders().get(starter.orderId).get("user_id"));

        api.area(PayRoutes.class).unionBadSign = true;
        order();
        assertNull(shadowOf(activity).getNextStartedActivity());

        api.area(PayRoutes.class).unionBadSign = false;
        // unionBadSign is reset first, so this order fails only for the missing order id.
        api.area(PayRoutes.class).unionNoOrderId = true;
        order();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Still one entry: neither the bad-signature reply nor the missing-order-id reply reached
        // the callbacks.
        assertEquals(1, notified.size());
    }
}
