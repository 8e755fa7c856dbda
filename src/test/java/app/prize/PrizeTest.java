/*
 * Opens the pay SDK's MMCPrizeActivity for user u100 and checks the prize list the app's adapter
 * builds from the api's answer. It shows three entries. Clicking the used one does nothing.
 * Clicking a usable one finishes the screen with result code 10001 and the prize's id and name.
 */
package app.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localapi.LocalApi;
import localapi.Net;
import oms.mmc.pay.prize.MMCPrizeActivity;

/** The prize screen of the pay SDK with the app's prize adapter, query callback and item click. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {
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
    public void listShowsAndOnlyUsablePrizesCanBePicked() {
        MMCPrizeActivity activity = Robolectric.buildActivity(MMCPrizeActivity.class,
                new Intent().putExtra("user_id", "u100")).setup().get();
        Net.settle();
        ListView list = activity.findViewById(android.R.id.list);
        // The api answers with three prizes for u100.
        assertEquals(3, activity.adapter.getCount());
        // Each row is a single TextView, and row 1 is the used prize.
        TextView used = (TextView) list.getAdapter().getView(1, null, list);
        assertTrue(used.getText().toString().contains("Used reading"));

        list.performItemClick(used, 1, 1);
        // A click on a used prize is ignored, so the screen stays open.
        assertFalse(activity.isFinishing());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(activity.isFinishing());
        // The screen reports a pick through this result code and the prize and prize_name extras.
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("z1", shadowOf(activity).getResultIntent().getStringExtra("prize"));
        assertEquals("Reading9折", shadowOf(activity).getResultIntent().getStringExtra("prize_name"));
    }
}
