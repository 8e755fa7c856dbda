/*
 * Reaches the reading orders the way a user does. MainActivity starts with the online parameters
 * fetched fresh, the mine tab is opened, a phone number signs in and the orders entry launches
 * CeOrderListActivity. open() checks that the web tab loaded the URL taken from the parameters,
 * then selects the asks tab. The tests cover paging, leaving during a load, back navigation inside
 * the web tab and switching users. The controller is kept in a field so a test can drive the
 * activity's lifecycle itself.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigReader;
import app.login.TestSignIn;

import cn.lannoro.lib_code.bean.YqwAskListBean;

import com.google.android.material.tabs.TabLayout;
import com.velviria.lib_code.R;

import common.user.TokenUtils;

import java.time.Duration;

import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mine → reading orders: the web tab from the online parameters, and the signed-in user's asks. */
@RunWith(RobolectricTestRunner.class)
public class CeOrderListActivityTest {
    private LocalApi api;
    private MainActivity main;
    private ActivityController<CeOrderListActivity> screen;

    @Before
    public void setUp() {
        api = LocalApi.start();
        ConfigReader.getInstance().loaded = false; // a fresh start: the online parameters are fetched
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        main.findViewById(R.id.mainActivityTabMy).performClick();
        Net.settle();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Signs phone in on the mine tab and opens its reading orders on the asks tab. */
    private CeOrderListActivity open(String phone) {
        click(R.id.btnLogin);
        TestSignIn.onShownPage(main, phone);
        click(R.id.pfCeOrder);
        // The orders entry only started an intent. The activity is built from that intent so it
        // receives whatever extras the entry put in.
        Intent intent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(CeOrderListActivity.class, intent).setup();
        CeOrderListActivity activity = screen.get();
        Net.settle();
        assertEquals("http://fortune-pages.example/orders", shadowOf((WebView) activity.webFragment.getView()).getLastLoadedUrl());
        ((TabLayout) activity.findViewById(R.id.vTlCe)).getTabAt(1).select();
        // Runs the work the tab change posted to the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        // Index 5 is the fragment whose view holds the login, orders and exit buttons clicked
        // here.
        main.fragments.get(5).requireView().findViewById(id).performClick();
        Net.settle();
    }

    @Test
    public void listsTheAsksPageByPageAndARowOpensItsResult() {
        CeOrderListActivity activity = open("13800138000");
        RecyclerView list = activity.findViewById(R.id.vRvCe);
        // The first page holds 20 rows. Scrolling far past the end triggers the second page, which
        // adds the remaining 5 for a total of 25.
        assertEquals(20, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Will my new job work out this year?", ((TextView) first.itemView.findViewById(R.id.orderDescTv)).getText().toString());
        assertEquals("Teacher Lin", ((TextView) first.itemView.findViewById(R.id.orderTitleTv)).getText().toString());

        list.scrollBy(0, 100_000);
        Net.settle();
        assertEquals(25, list.getAdapter().getItemCount());
        // The second request asks for page 2 and sends the current token in the Authorization
        // header.
        assertEquals("2", api.requests("/api/v1/user/asks").get(1).params.get("page"));
        assertEquals(TokenUtils.getToken(), api.requests("/api/v1/user/asks").get(1).header("Authorization"));

        // Scrolling back and idling makes the first row's holder exist again before it is clicked.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskResultActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row's bean travels as the orderBean extra. 5000 is the id of the first ask.
        assertEquals(5000, ((YqwAskListBean.DataBean.ListBean) next.getSerializableExtra("orderBean")).getId());
    }

    @Test
    public void leavingWhileTheNextPageLoadsClosesQuietly() {
        RecyclerView list = open("13800138000").findViewById(R.id.vRvCe);
        list.scrollBy(0, 100_000); // the next page is asked for
        // The page request was already sent, so the server still records two. The reply is then
        // delivered to a destroyed screen and must be absorbed without an exception.
        screen.pause().stop().destroy(); // and the user leaves before it comes
        Net.settle();
        assertEquals(2, api.requests("/api/v1/user/asks").size());
    }

    @Test
    public void backInTheWebTabGoesBackWithinItsPagesFirst() {
        // Built with no intent and no sign-in, since only the web tab is used here.
        CeOrderListActivity activity = Robolectric.buildActivity(CeOrderListActivity.class).setup().get();
        Net.settle();
        WebView web = (WebView) activity.webFragment.getView();
        shadowOf(web).pushEntryToHistory("http://fortune-pages.example/orders");
        shadowOf(web).pushEntryToHistory("http://fortune-pages.example/orders/1"); // a link followed
        // With two history entries, the first back only goes back inside the WebView. The second
        // has nothing left to go back to, so it finishes the activity.
        activity.onBackPressed();
        assertEquals("http://fortune-pages.example/orders", activity.webFragment.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherUserSeesNoneOfTheFirstUsersAsks() {
        assertEquals(20, ((RecyclerView) open("13800138000").findViewById(R.id.vRvCe)).getAdapter().getItemCount());
        // Signs out through the exit button before the second account signs in.
        click(R.id.tvExit);
        CeOrderListActivity activity = open("13900139000");
        // The second account gets an empty list, and the refresh indicator must be off too, so an
        // empty result still ends the loading state.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.vRvCe)).getAdapter().getItemCount());
        assertEquals(false, ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.vRefreshLayout)).isRefreshing());
    }
}
