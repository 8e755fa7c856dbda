/*
 * Walks an ask through AskTeacherActivity: the teacher is loaded by id, and the form checks block
 * the buy button one field at a time. The first buy triggers a sign-in, and two payments go
 * through the first channel of the pay dialog. WalletPay.testPaid decides whether the wallet
 * payment succeeds. Because it is static, tearDown resets it so the next test does not inherit a
 * paid state. The paid ask is finally looked up in CeOrderListActivity, tying this screen to the
 * list that shows a user's asks.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.login.TestSignIn;
import app.pay.dialog.PayDialog;

import com.velviria.lib_code.R;

import java.util.Map;

import localapi.LocalApi;
import localapi.Net;
import localapi.PayRoutes;

import sdk.pay.channel.WalletPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskTeacherActivityTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        WalletPay.testPaid = false;
        api.stop();
    }

    @Test
    public void checksTheFormSignsInAndPaysForTheAsk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskTeacherActivity.class).putExtra("teacherId", "1101");
        AskTeacherActivity activity = Robolectric.buildActivity(AskTeacherActivity.class, intent).setup().get();
        // Setup fires the teacher request. Settling fills in the title and the price on the buy
        // button.
        Net.settle();
        assertEquals("林老师", ((TextView) activity.findViewById(R.id.baseTitleTv)).getText().toString());
        Button buy = activity.findViewById(R.id.masterBuyBtn);
        assertEquals("立即提问（¥29.9）", buy.getText().toString());

        // Each click with a field missing shows a toast for the first empty field, in the order
        // name, question, birthday. Filling a field moves the toast on to the next one.
        buy.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.inputNameEt)).setText("Li");
        buy.performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.inputDescEdt)).setText("Will my new job work out?");
        buy.performClick();
        assertEquals("请输入您的出生日期", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.inputBirthdayBtn).performClick();
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // OK: today
        // The birthday is read back from the activity rather than computed, so the assertion does
        // not depend on today's date or its format.
        String birthday = activity.getBirthday();
        assertEquals(birthday, ((Button) activity.findViewById(R.id.inputBirthdayBtn)).getText().toString());

        // signed out: the sign-in page, then the SMS login; signed in, the pay dialog opens
        buy.performClick();
        // onShownPage completes the sign-in on the page the click opened. After that the pay
        // dialog is among the fragments for payFirstChannel to find.
        TestSignIn.onShownPage(activity, "13800138000");
        payFirstChannel(activity);

        LocalApi.Req order = api.requests("/api/v1/ask/order").get(0);
        // The ask order sends the teacher id as uid, along with the entered name and the picked
        // birthday.
        assertEquals("1101 Li " + birthday, order.params.get("uid") + " " + order.params.get("user_name") + " " + order.params.get("birthday"));
        Map<String, String> paid = api.area(PayRoutes.class).orders().get("P1");
        // With testPaid false, pay order P1 stays unpaid, a failure toast shows and no success
        // screen starts.
        assertEquals("ask-1101 unpaid", paid.get("product_id") + " " + paid.get("status"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // paid: the ask is the newest of this user's asks under Mine → reading orders
        WalletPay.testPaid = true;
        buy.performClick();
        // The user is already signed in for this second buy, so only the pay dialog's request
        // needs settling.
        Net.settle();
        payFirstChannel(activity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PayMasterSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // launch only records an intent on the shadow. The list is built from that recorded intent
        // so it gets the same extras launch put in it.
        CeOrderListActivity.launch(activity, 1);
        CeOrderListActivity orders = Robolectric.buildActivity(CeOrderListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Net.settle();
        View newest = ((RecyclerView) orders.findViewById(R.id.vRvCe)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("林老师 已提问", ((TextView) newest.findViewById(R.id.orderTitleTv)).getText() + " "
                + ((TextView) newest.findViewById(R.id.orderStatusTv)).getText());
    }

    private static void payFirstChannel(AskTeacherActivity activity) {
        // Finds the PayDialog among the activity's fragments. If the dialog never opened, find
        // returns null and this line ends in a NullPointerException.
        RecyclerView channels = ((PayDialog) find(activity, PayDialog.class)).requireView().findViewById(R.id.payDialogBtnGroup);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Net.settle();
    }

    /**
     * Returns the first attached fragment of the given type, or null when there is none.
     */
    private static Fragment find(AskTeacherActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }
}
