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
import org.robolectric.shadows.ShadowToast;

import app.callback2.PayManager;
import app.config.AppConfig;
import localapi.LocalApi;
import localapi.Net;
import localapi.PayRoutes;
import sdk.pay.callback.PayResultCallback;
import sdk.pay.channel.WalletPay;

/** The WeChat Pay / Alipay flow as the paying screens start it: PayManager.pay(activity, orderId, screen, way). */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private LocalApi api;
    private AppCompatActivity activity;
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
        WalletPay.testPaid = false;
        api.stop();
    }

    @Test
    public void unpaidFailsThenPaidSucceedsWithTheOrderId() {
        String orderId = api.area(PayRoutes.class).createOrder(AppConfig.productId, null, "p1").get("order_id");

        PayManager.pay(activity, orderId, screen, MMCV3Pay.PayWay.WEIXIN);
        Net.settle();
        assertEquals(1, api.requests("/pay/channels").size());
        assertEquals(orderId, api.requests("/pay/charge").get(0).params.get("order_id"));
        assertEquals("2", api.requests("/pay/charge").get(0).params.get("channel_id"));
        assertEquals("[fail]", results.toString());
        assertEquals("unpaid", api.area(PayRoutes.class).orders().get(orderId).get("status"));

        WalletPay.testPaid = true;
        PayManager.pay(activity, orderId, screen, MMCV3Pay.PayWay.ALIPAY);
        Net.settle();
        assertEquals("[fail, success]", results.toString());
        assertEquals(orderId, ShadowToast.getTextOfLatestToast());
        assertEquals("paid", api.area(PayRoutes.class).orders().get(orderId).get("status"));
    }

    @Test
    public void unknownOrderShowsTheRetryDialogWhoseCancelReportsCancel() {
        PayManager.pay(activity, "nope", screen, MMCV3Pay.PayWay.WEIXIN);
        Net.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(api.requests("/pay/charge").isEmpty());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.settle();
        assertEquals(2, api.requests("/pay/order").size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Net.settle();
        assertEquals("[cancel]", results.toString());
    }
}
