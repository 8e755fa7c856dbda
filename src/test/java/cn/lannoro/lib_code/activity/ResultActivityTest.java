/*
 * Tests the result screen built with order id 9001, without starting the local API. It checks the
 * two result sections and the lines of the first one, and that the round-mark span covers only the
 * leading placeholder. It also checks that a pull refresh ends with the same two rows, and that
 * the back-home button finishes the screen and starts the main activity.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velviria.lib_code.R;

import app.home.HomeFragmentTest;
import app.view.CircleImageSpan;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local result screen, started by intent (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsTheAssetsResultLinesReloadsOnPullAndGoesBackHome() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "9001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("intentValueKey", bundle);
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.resultItemList);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("性格倾向", ((TextView) first.itemView.findViewById(R.id.resultItemTitle)).getText().toString());
        LinearLayout lines = first.itemView.findViewById(R.id.resultItemTextLl);
        assertEquals(3, lines.getChildCount());
        assertEquals("情绪稳定性：较高", ((TextView) lines.getChildAt(1)).getText().toString());
        // the round mark covers only its placeholder, none of the line's text
        Spanned line = (Spanned) ((TextView) lines.getChildAt(1)).getText();
        // A span end of 0 puts the mark before the first character, so the visible text starting
        // with 情绪 lies outside it.
        assertEquals(0, line.getSpanEnd(line.getSpans(0, line.length(), CircleImageSpan.class)[0]));

        // a pull: the spinner shows and the layout calls the screen's listener
        SwipeRefreshLayout refresh = screen.findViewById(R.id.resultItemRefresh);
        refresh.setRefreshing(true);
        // setRefreshing(true) does not call the listener, and only a touch drag would. So the test
        // reads the private mListener field by reflection and calls onRefresh itself. The screen
        // must then stop the spinner and still show two rows.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertFalse(refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        // The back-home button must both finish this screen and start MainActivity, which the
        // helper below checks.
        screen.findViewById(R.id.psyDescBackHomeLL).performClick();
        assertTrue(screen.isFinishing());
        HomeFragmentTest.opened(MainActivity.class);
    }
}
