package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannoro.lib_code.bean.YqwAskListBean;

import com.velviria.lib_code.R;

import common.user.TokenUtils;

import localapi.AskRoutes;
import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CeOrderListActivityTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
        TokenUtils.setToken("user-token");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private CeOrderListActivity launch() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CeOrderListActivity.launch(host, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CeOrderListActivity activity = Robolectric.buildActivity(CeOrderListActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void listsTheAsksPageByPageAndARowOpensItsResult() {
        CeOrderListActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.vRvCe);
        assertEquals(20, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Will my new job work out this year?", ((TextView) first.itemView.findViewById(R.id.orderDescTv)).getText().toString());
        assertEquals("Teacher Lin", ((TextView) first.itemView.findViewById(R.id.orderTitleTv)).getText().toString());

        list.scrollBy(0, 100_000);
        Net.settle();
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("2", api.requests("/api/v1/user/asks").get(1).params.get("page"));
        assertEquals("user-token", api.requests("/api/v1/user/asks").get(1).header("Authorization"));

        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5000, ((YqwAskListBean.DataBean.ListBean) next.getSerializableExtra("orderBean")).getId());
    }

    @Test
    public void anEmptyAnswerShowsNoRows() {
        api.area(AskRoutes.class).asks().clear();
        CeOrderListActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.vRvCe);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(false, ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.vRefreshLayout)).isRefreshing());
    }
}
