/*
 * Checks OrderListActivity against orders seeded in the local API for the device id. It covers the
 * shown month, the row count, what a row opens, the sync button and the month picker's limits. A
 * row whose order_attributes is empty opens QuestionActivity with the order id in a bundle, while
 * one with an attribute opens a web result page. The picker rejects months before February 2020
 * and after the current month, and a rejected choice leaves the shown month for the next refresh.
 * pickMonth finds the date dialog's parts by child position, so it depends on the dialog's layout.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.login.TestSignIn;
import app.util.DeviceUtils;

import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.google.gson.JsonObject;
import com.velviria.lib_code.R;
import com.velviria.linghit.login.base.LoginMsgHandler;

import java.util.Calendar;
import java.util.List;

import localapi.LocalApi;
import localapi.Net;
import localapi.OrderRoutes;

import oms.mmc.web.WebIntentParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private LocalApi api;
    private OrderListActivity activity;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listsTheMonthsOrdersPicksAMonthSyncsAndReopensAnOrder() {
        Context app = RuntimeEnvironment.getApplication();
        TestSignIn.signIn("13800000000");
        // Marked as not yet synced, so the sync button is expected to show.
        app.getSharedPreferences("spName", 0).edit().putBoolean("syncSuccess", false).commit();
        String device = DeviceUtils.getDeviceId(app);
        OrderRoutes orders = api.area(OrderRoutes.class);
        // Keeps the order with empty order_attributes, both to check the id QuestionActivity
        // receives and to check the user id the sync writes.
        JsonObject unanswered = orders.add("1001", device, "");
        // Adding one attribute makes this order's row open its result page instead of the
        // questions.
        orders.add("1003", device, "").getAsJsonArray("order_attributes").add(new JsonObject());
        // Dated 202402, so it is outside the current month and appears only when that month is
        // picked.
        orders.add("1001", device, "").addProperty("date", "202402");

        activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        Net.settle();
        Calendar now = Calendar.getInstance();
        // The shown month is not zero-padded: 2024 and March give 20243. The request date further
        // down uses %02d and gives 202403.
        assertEquals(now.get(Calendar.YEAR) + "" + (now.get(Calendar.MONTH) + 1), text(R.id.orderChooseDateTv));
        // Two rows, because the February order is outside the current month.
        assertEquals("2", text(R.id.orderTitleTv));
        RecyclerView rows = activity.findViewById(R.id.orderListRec);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(unanswered.get("id").getAsString(), questions.getBundleExtra("intentValueKey").getString("orderId"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        String result = ((WebIntentParams) shadowOf(activity).getNextStartedActivity().getSerializableExtra("webIntentParams")).mUrl;
        assertEquals("https://quiz-service.example/result?order_id=9004&product_id=1003", result);

        View sync = activity.findViewById(R.id.orderSyncBtn);
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        Net.settle();
        assertEquals(View.GONE, sync.getVisibility());
        // After the sync, the seeded order carries the signed-in user's id.
        assertEquals(LoginMsgHandler.getMsgHandler().getUserId(), unanswered.get("user_id").getAsString());

        pickMonth(2020, 1);
        assertEquals("最小日期为：2020年2月", ShadowToast.getTextOfLatestToast());
        pickMonth(now.get(Calendar.YEAR) + 1, 1);
        assertEquals("最大日期不允许超过当前日期", ShadowToast.getTextOfLatestToast());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.orderRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Net.settle(); // the rejected months are not kept: the refresh loads the shown month
        assertEquals(String.format("%d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                api.requests("/api/v1/orders").get(1).params.get("date"));
        pickMonth(2024, 2);
        assertEquals("1", text(R.id.orderTitleTv));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Net.settle();
        List<LocalApi.Req> loads = api.requests("/api/v1/orders");
        // Four loads in all: setup, the refresh after the rejected months, picking 2024-02, and
        // the refresh after that.
        assertEquals(4, loads.size());
        assertEquals("202402", loads.get(3).params.get("date"));
    }

    @Test
    public void anOrderWithoutItsProductsDataShowsNoOtherOrderAndOpensItself() {
        String device = DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication());
        OrderRoutes orders = api.area(OrderRoutes.class);
        orders.add("1001", device, "");
        // Product 1999 brings no product data, so its row title binds as empty.
        JsonObject unlisted = orders.add("1999", device, "");
        activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        Net.settle();
        RecyclerView rows = activity.findViewById(R.id.orderListRec);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        // Binds position 1 into the holder of position 0. The title check then shows that no text
        // carries over from the first order, and the click opens the order bound last.
        rows.getAdapter().onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.orderTitleTv)).getText().toString());
        row.itemView.performClick();
        Intent questions = shadowOf(activity).getNextStartedActivity();
        assertEquals(unlisted.get("id").getAsString(), questions.getBundleExtra("intentValueKey").getString("orderId"));
    }

    /**
     * Opens the date dialog, sets the year and month wheels (the first two children of the
     * picker's second child) and confirms with the third child of its first child. The month is
     * 1-based: 2024 and 2 pick February, and 2020 and 1 fall below the minimum.
     */
    private void pickMonth(int year, int month) {
        activity.findViewById(R.id.orderChooseDateTv).performClick();
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        Net.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
