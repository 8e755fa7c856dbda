/*
 * Robolectric tests of MainActivity's home tab and its first-start guides, each against a fresh
 * local API. withText and opened let the tests find views by text and check the screen a tap
 * started along with its bundle. tapThroughGuide waits for a guide dialog posted from the app's
 * thread pool. The guide tests run in order: consent in one start, guides in the next, and none in
 * the start after that.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velviria.pagerCard.view.PagerCardView;
import com.velviria.lib_code.R;

import app.card.model.CardItem;
import app.card.pager.CardPagerAdapter;
import app.dialog.PrivacyDialog;
import app.util.ThreadPoolManager;
import cn.lannoro.lib_code.activity.MainActivity;
import cn.lannoro.lib_code.activity.PsychologyClassifyActivity;
import cn.lannoro.lib_code.activity.PsychologyDetailActivity;
import cn.lannoro.lib_code.activity.QuestionActivity;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;
import ext.guide.core.dialog.GuideDialog;
import localapi.LocalApi;
import localapi.Net;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab of MainActivity with the local API answering. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Depth-first search over the view tree; returns the first TextView whose text equals the
     * given text, or null.
     */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen started, with the bundle the app's screens read. */
    public static Bundle opened(Class<?> screen) {
        // Reads from the application's shadow, so starts made from any context of the app are
        // seen; each call takes the next recorded start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("intentValueKey");
        // An empty bundle when none was sent, so a missing key fails as a wrong value instead of a
        // null pointer.
        return bundle == null ? new Bundle() : bundle;
    }

    /** Waits for the guide that the app shows from its thread pool, then taps through it. */
    private static void tapThroughGuide(MainActivity main) {
        // The guide is posted from another thread, so a single idle may run too early. This polls
        // for up to five seconds, idling the main looper each round so the posted dialog can
        // appear.
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GuideDialog && ((GuideDialog) f).getDialog().isShowing()) {
                    ((ViewGroup) ((GuideDialog) f).getDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            SystemClock.sleep(10);
        }
        throw new AssertionError("no guide shown");
    }

    @Test
    public void afterPrivacyConsentTheGuidesShowOnceAndLeadToNewsThenTopics() {
        // The first start shows the privacy dialog, found under tag ""; agreeing to it is what
        // lets the next start show the guides.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        ((PrivacyDialog) first.getSupportFragmentManager().findFragmentByTag("")).getDialog()
                .findViewById(R.id.privacyAgreeBtn).performClick();
        // A second start on the same app state is the one that shows the guides.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        ViewPager tabs = main.findViewById(R.id.mainContent);
        tapThroughGuide(main);
        tapThroughGuide(main);
        // The second guide switches the pager to tab 2 and the third to tab 4. The tap order is
        // what leads the user through those tabs.
        assertEquals(2, tabs.getCurrentItem());
        tapThroughGuide(main);
        assertEquals(4, tabs.getCurrentItem());
        tapThroughGuide(main);

        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        // Waits past the guide's delay before checking, so a late guide would already be in the
        // fragment list.
        SystemClock.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(third.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GuideDialog));
    }

    @Test
    public void leavingAsTheFirstGuideIsDueKeepsItForTheNextStart() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        ((PrivacyDialog) first.getSupportFragmentManager().findFragmentByTag("")).getDialog()
                .findViewById(R.id.privacyAgreeBtn).performClick();
        // A single-thread pool runs tasks in order. The blocking task submitted first holds back
        // the guide's work, which the activity queues behind it.
        ExecutorService pool = Executors.newSingleThreadExecutor(), cached = ThreadPoolManager.getInstance().cachedThreadPool;
        CountDownLatch delay = new CountDownLatch(1); // the guide's half second, held until the test lets it pass
        pool.submit(() -> { delay.await(); return null; });
        // Swapped in before the activity starts, so the guide's work goes to this pool; the
        // original is put back after the step.
        ThreadPoolManager.getInstance().cachedThreadPool = pool;
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        Net.settle();
        delay.countDown();
        // An empty task submitted after the guide's work can only finish after it, so get()
        // returns once that work has run.
        pool.submit(() -> { }).get(); // the guide is on its way to the screen
        left.get().finish();
        left.pause().stop().destroy(); // and the user has left
        shadowOf(Looper.getMainLooper()).idle();
        ThreadPoolManager.getInstance().cachedThreadPool = cached;
        pool.shutdown();

        // Because the user left before the guide showed, the guide must still appear on this
        // start, or tapThroughGuide fails.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        tapThroughGuide(next);
    }

    @Test
    public void homeListsLoadRefreshPageAndOpenWhatTheirDataSays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        // The banner's pager is the first child of the banner container.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.hfBanner)).getChildAt(0);
        RecyclerView hot = main.findViewById(R.id.hfHotListRec);
        RecyclerView recommend = main.findViewById(R.id.hfRecommendListRec);
        // The local API answers with 3 banners, 3 hot entries and a first recommend page of 20.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(20, recommend.getAdapter().getItemCount());

        NestedScrollView scroll = main.findViewById(R.id.vNslParent);
        // Scrolling to the bottom triggers load more, which appends a second page of 20, so 40 in
        // total.
        scroll.scrollTo(0, 100_000);
        Net.settle();
        assertEquals(40, recommend.getAdapter().getItemCount());

        ((SmartRefreshLayout) main.findViewById(R.id.hfReload)).autoRefresh();
        Net.settle();
        // A refresh drops the extra pages and shows only the first 20 again.
        assertEquals(20, recommend.getAdapter().getItemCount());
        // Four ad config calls must have been made by this point.
        assertEquals(4, api.requests("/api/v1/ad/config").size());

        // Banner 0's data points to a product, so it opens the detail screen with product 1001;
        // banner 1's data opens the web screen instead.
        banner.getChildAt(0).performClick();
        assertEquals("1001", opened(PsychologyDetailActivity.class).getString("productId"));
        banner.setCurrentItem(1, false);
        banner.getChildAt(1).performClick();
        opened(XinliWebBrowerActivity.class);
        ((View) withText(main.findViewById(R.id.hfClass), "职场").getParent()).performClick();
        // The class card is found by its label, and the tap goes to its parent, which holds the
        // click.
        assertEquals("career", opened(PsychologyClassifyActivity.class).getString("typeStr"));
        hot.getChildAt(1).performClick();
        assertEquals("1002", opened(PsychologyDetailActivity.class).getString("productId"));
        recommend.getChildAt(0).performClick();
        Bundle free = opened(QuestionActivity.class);
        assertEquals("2001", free.getString("productId"));
        // The free entry opens QuestionActivity and also sets a true flag under the empty key.
        assertEquals(true, free.getBoolean(""));

        // the class cards: the badge text the data gives shows, and a card row that held a card
        // without a name shows the name of the card it holds next
        RecyclerView cards = ((PagerCardView) main.findViewById(R.id.hfClass)).pageList.get(0);
        // Position 0 is the first card of the first page of class cards.
        RecyclerView.ViewHolder love = cards.findViewHolderForAdapterPosition(0);
        TextView badge = love.itemView.findViewById(R.id.redPoint);
        assertEquals("新 " + View.VISIBLE, badge.getText() + " " + badge.getVisibility());
        CardPagerAdapter<CardItem> cardAdapter = (CardPagerAdapter<CardItem>) cards.getAdapter();
        cardAdapter.items.get(1).name = null;
        // Binds a card with no name into the same holder and then the named card again; the name
        // view must be visible after the rebind.
        cardAdapter.onBindViewHolder(love, 1);
        cardAdapter.onBindViewHolder(love, 0);
        assertEquals(View.VISIBLE, love.itemView.findViewById(R.id.homeFuncName).getVisibility());
    }
}
