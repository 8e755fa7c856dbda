/*
 * Drives the category screen under Robolectric against the local API. It builds the activity with
 * the "career" type in the bundle under "intentValueKey" and settles the network so the tab lists
 * load. It then checks the tab titles, the selected page and the list sizes. Each test gets a
 * fresh LocalApi from setUp, which tearDown stops, so recorded requests and failures never carry
 * from one test to the next.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.velviria.lib_code.R;

import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category screen as a home card opens it. */
@RunWith(RobolectricTestRunner.class)
public class PsychologyClassifyActivityTest {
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
    public void tabsListTheirFreeAndPaidProductsAndTheFreeTestTabPages() {
        Bundle bundle = new Bundle();
        // The career type selects the second tab: the assertions below expect page 1 to be current
        // and its title to be bold.
        bundle.putString("typeStr", "career");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PsychologyClassifyActivity.class)
                .putExtra("intentValueKey", bundle);
        PsychologyClassifyActivity screen = Robolectric.buildActivity(PsychologyClassifyActivity.class, intent).setup().get();
        // The settle is needed so the list requests made during creation have answered before any
        // list is counted.
        Net.settle();
        SlidingTabLayout tabs = screen.findViewById(R.id.psyClaTab);
        ViewPager pager = screen.findViewById(R.id.psyClaViewpager);
        assertEquals("职场", tabs.getTitleView(1).getText().toString());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Typeface.DEFAULT_BOLD, tabs.getTitleView(1).getTypeface());
        RecyclerView career = screen.fragments.get(1).getView().findViewById(R.id.psyClaList);
        // 3 free tests (free_limit) and the paid career product
        assertEquals(4, career.getAdapter().getItemCount());

        tabs.getTitleView(4).performClick();
        Net.settle();
        RecyclerView free = screen.fragments.get(4).getView().findViewById(R.id.psyClaList);
        // The free tab shows 40 rows after its first load. Scrolling far past the end is expected
        // to load more, adding one row to give 41.
        assertEquals(40, free.getAdapter().getItemCount());
        free.scrollBy(0, 100_000);
        Net.settle();
        assertEquals(41, free.getAdapter().getItemCount());
    }
}
