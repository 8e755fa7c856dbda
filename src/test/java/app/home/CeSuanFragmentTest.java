/*
 * Robolectric test of the CeSuan tab, fragment index 1, against a local API started fresh for each
 * test. It checks the signed request for the operating list, the two tiles it shows, that a tile
 * opens the web screen with its URL, and that a pull to refresh reloads the list and stops the
 * spinner.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lannoro.lib_code.activity.MainActivity;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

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
public class CeSuanFragmentTest {
    private LocalApi api;

    @Before
    public void setUp() {
        // Each test gets its own local API, and tearDown stops it so routes and recorded requests
        // don't leak between tests.
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listsTheSignedOperatingEntriesATileOpensItsPageAndPullingReloads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the startup requests finish so the tab's list already has its answer.
        Net.settle();
        main.findViewById(R.id.mainActivityTabCeSuan).performClick();
        View page = main.fragments.get(1).requireView();

        RecyclerView list = page.findViewById(R.id.vRvCe);
        assertEquals(2, list.getAdapter().getItemCount());
        // The operating list call must carry an HMAC Authorization header; only its prefix is
        // checked.
        assertTrue(api.requests("/operating/v2/list").get(0).header("Authorization").startsWith("hmac username="));
        LinearLayout tiles = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cesuanItemMaterialLl);
        assertEquals("Love reading 2021", ((TextView) tiles.getChildAt(0)).getText().toString());

        tiles.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(XinliWebBrowerActivity.class.getName(), web.getComponent().getClassName());
        // The tile's URL travels in the same webIntentParams extra that
        // XinliWebBrowerActivity.start writes.
        assertEquals("http://fortune-pages.example/love", ((WebIntentParams) web.getSerializableExtra("webIntentParams")).mUrl);

        // From here the list route answers with no entries, so a refresh that really re-requests
        // ends with an empty adapter.
        api.route("GET", "/operating/v2/list", req -> LocalApi.Reply.json("{\"code\":1,\"msg\":\"\",\"data\":[]}"));
        // SwipeRefreshLayout keeps its listener in a private field, so the test reads it by
        // reflection and calls onRefresh as a pull gesture would.
        SwipeRefreshLayout refresh = page.findViewById(R.id.vRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Net.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The spinner must be turned off once the answer arrives, even when the answer is empty.
        assertFalse(refresh.isRefreshing());
    }
}
