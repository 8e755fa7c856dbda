/*
 * Checks PayManager.pay for an order the api does not know. The order lookup fails, so no charge
 * is requested and a retry dialog is shown. The dialog's positive button looks the order up again.
 * The negative button of the dialog shown after that reports onPayCancel to the screen's callback.
 * Each callback is recorded as a word in results, so a whole sequence compares as one string.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.linghit.pay.singlepay.MMCV3Pay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callback2.PayManager;
import localapi.LocalApi;
import localapi.Net;
import sdk.pay.callback.PayResultCallback;

/** The WeChat Pay / Alipay flow as the paying screens start it: PayManager.pay(activity, orderId, screen, way). */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private LocalApi api;
    private AppCompatActivity activity;
    /**
     * Empty at the start of each test, since JUnit builds a new instance for every test method.
     */
    private final List<String> results = new ArrayList<>();
    private final PayResultCallback screen = new PayResultCallback() {
        @Override public void onPaySuccess() { results.add("success"); }
        @Override public void onPayFail() { results.add("fail"); }
        @Override public void onPayCancel() { results.add("cancel"); }
    };

    @Before
    public void setUp() {
        api = LocalApi.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void unknownOrderShowsTheRetryDialogWhoseCancelReportsCancel() {
        PayManager.pay(activity, "nope", screen, MMCV3Pay.PayWay.WEIXIN);
        Net.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No charge request: the flow stops at the failed order lookup.
        assertTrue(api.requests("/pay/charge").isEmpty());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.settle();
        // Two order requests: the first lookup and the retry.
        assertEquals(2, api.requests("/pay/order").size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Net.settle();
        assertEquals("[cancel]", results.toString());
    }
}
