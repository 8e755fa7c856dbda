/*
 * Turns clicks on a topic row's left or right background image into a left or right vote for that
 * row's position, and ignores clicks on any other view in the row.
 */
package app.home;

import android.view.View;

import com.velviria.lib_code.R;

import com.baseadapter.recycler.listener.OnItemClickListener;

public final class TopicClickListener implements OnItemClickListener {
    public final TopicPkFragment fragment;

    public TopicClickListener(TopicPkFragment topicPkFragment) {
        this.fragment = topicPkFragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int id = view.getId();
        if (id != R.id.vIvLeftBg) {
            if (id == R.id.vIvRightBg) {
                TopicPkFragment.applyVote(this.fragment, false, position);
            }
        } else {
            TopicPkFragment.applyVote(this.fragment, true, position);
        }
    }
}
