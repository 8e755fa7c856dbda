/*
 * Robolectric test of the news tab, fragment index 2. It has five article tabs, each a fragment
 * page in a ViewPager with its own list. The test walks the first tab through load more, the end
 * of the data, refresh and opening an article. It then checks that another tab requests its own id
 * and that recreating the view brings back the same five tabs and their lists.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.lannoro.lib_code.activity.MainActivity;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.google.android.material.tabs.TabLayout;
import com.velviria.lib_code.R;

import localapi.LocalApi;
import localapi.Net;

import oms.mmc.web.WebIntentParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopicTabsFragmentTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void fiveArticleTabsListLoadMoreRefreshAndOpenAnArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        main.findViewById(R.id.mainActivityTabNews).performClick();
        Net.settle();
        View news = main.fragments.get(2).requireView();
        TabLayout tabs = news.findViewById(R.id.vTl);
        ViewPager pages = news.findViewById(R.id.vVp);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        // Tab titles in order, each followed by a space, as the loop builds them.
        assertEquals("星座 血型 趣测 娱乐 段子 ", titles.toString());

        RecyclerView list = articles(pages);
        // The first tab's first page has 20 articles.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100_000);
        Net.settle();
        // The second page adds only 5, and a page of fewer than 20 ends the list.
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollBy(0, 100_000);
        Net.settle();
        // The scroll past the last page must not send a third list request.
        assertEquals(2, api.requests("/api/v1/article/list").size()); // no more after the last page

        // The list sits directly inside the SwipeRefreshLayout. Its private listener is called as
        // a pull would, which brings the list back to the first 20.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Net.settle();
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Net.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(XinliWebBrowerActivity.class.getName(), web.getComponent().getClassName());
        // An article opens the web screen with the article's page URL in webIntentParams.
        assertEquals("https://news.example/article/3001.html", ((WebIntentParams) web.getSerializableExtra("webIntentParams")).mUrl);

        tabs.getTabAt(1).select();
        Net.settle();
        assertEquals(6, articles(pages).getAdapter().getItemCount());
        // Request 3, the fourth list call after two pages and a refresh, is the second tab's load,
        // and it asks for id 9; that tab has 6 articles.
        assertEquals("9", api.requests("/api/v1/article/list").get(3).params.get("id"));

        // its view made again (detached and attached, as a pager or the back stack does): the same five tabs
        androidx.fragment.app.Fragment topics = main.fragments.get(2);
        // Detaching and attaching destroys and rebuilds the fragment's view without destroying the
        // fragment itself.
        main.getSupportFragmentManager().beginTransaction().detach(topics).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(topics).commitNow();
        Net.settle();
        // Tabs must not be added again on the rebuilt view: still five, not ten.
        assertEquals(5, ((TabLayout) topics.requireView().findViewById(R.id.vTl)).getTabCount());
        RecyclerView shown = topics.requireView().findViewById(R.id.vRvParent); // its pages come back with it
        assertEquals(20, shown.getAdapter().getItemCount());
    }

    private static RecyclerView articles(ViewPager pages) {
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter();
        // Takes the current page's fragment from the pager adapter and returns its article list.
        return adapter.getItem(pages.getCurrentItem()).requireView().findViewById(R.id.vRvParent);
    }
}
