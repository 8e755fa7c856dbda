/*
 * Runs Google Play purchases from the product detail screen's buy button, with AppConfig.gmFlag
 * switched on. The first test buys with testPurchaseSucceeds off, which leaves the order unpaid,
 * sends no server check and starts no screen. It then buys again with the flag on and checks that
 * the consumed purchase token goes to the iap route with the product and order ids, the order
 * becomes paid and QuestionActivity opens. The second test makes the check fail first, then pays
 * through the retry dialog. The flags and the token list are static and outlive each test, so
 * setUp and tearDown reset them.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.velviria.lib_code.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.home.HomeFragmentTest;
import cn.lannoro.lib_code.activity.PsychologyDetailActivity;
import cn.lannoro.lib_code.activity.PsychologyDetailActivityTest;
import cn.lannoro.lib_code.activity.QuestionActivity;
import localapi.LocalApi;
import localapi.Net;
import localapi.PayRoutes;

/** Google Play billing as the Google edition (AppConfig.gmFlag) starts it: the product detail's buy button. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
        AppConfig.gmFlag = true;
        // consumedTokens is a static list; it is cleared so that index 0 is always this test's
        // token.
        BillingClient.consumedTokens.clear();
    }

    @After
    public void tearDown() {
        AppConfig.gmFlag = false;
        // Reset so that later tests start with purchases not succeeding.
        BillingClient.testPurchaseSucceeds = false;
        api.stop();
    }

    private static PsychologyDetailActivity buy() {
        PsychologyDetailActivity screen = PsychologyDetailActivityTest.open("1001");
        screen.findViewById(R.id.psyDescBuyBtn).performClick();
        Net.settle();
        return screen;
    }

    private String status(PsychologyDetailActivity screen) {
        // Reads the order's status as the api recorded it, using the order id the screen keeps.
        return api.area(PayRoutes.class).orders().get(screen.orderId).get("status");
    }

    @Test
    public void buyingIsCancelledUnpaidThenThePurchaseIsCheckedConsumedAndOpensTheQuestions() {
        PsychologyDetailActivity screen = buy();
        assertEquals("unpaid", status(screen));
        assertEquals(0, api.requests("/order_oversea/iap/google").size());
        // A cancelled purchase starts no activity, so no question screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BillingClient.testPurchaseSucceeds = true;
        screen.findViewById(R.id.psyDescBuyBtn).performClick();
        Net.settle();
        LocalApi.Req check = api.requests("/order_oversea/iap/google").get(0);
        // The expected and sent values are joined with spaces so a single assertion compares all
        // three together.
        assertEquals(BillingClient.consumedTokens.get(0) + " 1001 " + screen.orderId,
                check.params.get("certificate") + " " + check.params.get("") + " " + check.params.get("order_id"));
        assertEquals("paid", status(screen));
        Bundle question = HomeFragmentTest.opened(QuestionActivity.class);
        assertEquals("1001 " + screen.orderId, question.getString("productId") + " " + question.getString("orderId"));
    }

    @Test
    public void refusedCheckOffersRetryAndTheOrderIsPaidOnlyOnceAccepted() {
        BillingClient.testPurchaseSucceeds = true;
        // The server check answers 400 until it is reset with 0, so the purchase succeeds but is
        // refused.
        api.fail("/order_oversea/iap/google", 400);
        PsychologyDetailActivity screen = buy();
        assertEquals("unpaid", status(screen));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        api.fail("/order_oversea/iap/google", 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the latest dialog sends the check again, and this time it is
        // accepted.
        Net.settle();
        assertEquals("paid", status(screen));
        assertEquals(screen.orderId, HomeFragmentTest.opened(QuestionActivity.class).getString("orderId"));
    }
}
