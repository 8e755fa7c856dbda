package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.lib_code.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicPkFragmentTest {

    @Test
    public void aTopicTakesOneVote() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopicPkFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView topics = activity.findViewById(R.id.vRvTopic);
        assertEquals(8, topics.getAdapter().getItemCount());
        int left = Integer.parseInt(leftCount(topics).replace("人投票", ""));

        row(topics).findViewById(R.id.vIvLeftBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((left + 1) + "人投票(已投)", leftCount(topics));

        row(topics).findViewById(R.id.vIvLeftBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((left + 1) + "人投票(已投)", leftCount(topics));
        assertEquals(activity.getString(R.string.znqc_topic_pk_alreay_check), ShadowToast.getTextOfLatestToast());
    }

    private static View row(RecyclerView topics) {
        return topics.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String leftCount(RecyclerView topics) {
        return ((TextView) row(topics).findViewById(R.id.vTvLeftCount)).getText().toString();
    }
}
