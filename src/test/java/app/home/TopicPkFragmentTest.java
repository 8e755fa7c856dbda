/*
 * Robolectric test of the topic PK tab, fragment index 4. Each call of topicTab starts a new
 * MainActivity, which acts as an app restart over the same stored state. The test votes on the
 * first topic's left side once, then checks that the vote is shown as taken after a restart and
 * that a second vote is refused with a toast.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lannoro.lib_code.activity.MainActivity;

import com.velviria.lib_code.R;

import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicPkFragmentTest {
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
    public void aVoteAddsOneIsKeptAcrossARestartAndIsTakenOnce() {
        RecyclerView topics = topicTab();
        // The local API gives 8 topics.
        assertEquals(8, topics.getAdapter().getItemCount());
        // The left count reads "N人投票" before voting; N is kept as the baseline.
        int left = Integer.parseInt(leftCount(topics).replace("人投票", ""));

        row(topics).findViewById(R.id.vIvLeftBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A vote adds one at once and marks the count as voted.
        assertEquals((left + 1) + "人投票(已投)", leftCount(topics));

        topics = topicTab();
        String kept = leftCount(topics);
        // After the restart the count is still marked voted and is above the baseline. The exact
        // number is not checked, since it now comes from the answer.
        assertTrue(kept, kept.endsWith("人投票(已投)") && Integer.parseInt(kept.replace("人投票(已投)", "")) > left);
        row(topics).findViewById(R.id.vIvLeftBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second vote leaves the count unchanged and shows the already-voted toast.
        assertEquals(kept, leftCount(topics));
        assertEquals(topics.getContext().getString(R.string.znqc_topic_pk_alreay_check), ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app and opens its topic PK tab. */
    private static RecyclerView topicTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        main.findViewById(R.id.mainActivityTabTopic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the list from the tab's fragment once the tab click has been idled through.
        return main.fragments.get(4).requireView().findViewById(R.id.vRvTopic);
    }

    private static View row(RecyclerView topics) {
        return topics.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String leftCount(RecyclerView topics) {
        return ((TextView) row(topics).findViewById(R.id.vTvLeftCount)).getText().toString();
    }
}
