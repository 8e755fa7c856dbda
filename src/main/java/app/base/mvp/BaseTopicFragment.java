/*
 * Sets up the topic list page. onViewCreated inflates a fixed layout and, treating itself as a
 * TopicPkFragment, attaches a TopicPkAdapter to the RecyclerView. It parses the topic JSON
 * obtained from p.a, assigns cycling images and raises each side's counts, then passes the updated
 * JSON to p.c under the same key. Finally it fills the adapter and routes clicks on both
 * background images to TopicClickListener. The firstResume flag is cleared on the first resume and
 * set again when the view is destroyed.
 */
package app.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TopicPkAdapter;
import app.base.App;
import app.home.TopicClickListener;
import app.home.TopicPkFragment;

import cn.lannoro.lib_code.adapter.recyclerview.TopicPkBean;
import cn.lannoro.lib_code.adapter.recyclerview.TopicPkItem;

import com.velviria.lib_code.R;

import app.pay.cache.CouponJsonUtil;
import com.baseadapter.recycler.core.BaseRecyclerAdapter;

import g.p.b.p;

import i.a.a.h.d_2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTopicFragment extends d_2 implements View.OnTouchListener {

    public boolean firstResume = true;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.znqc_fragment_topic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b.k = false;
        b.a(b.g, false);
        b.a(b.a(oms.mmc.R.id.oms_mmc_top_shadowview), false);
        // Only a TopicPkFragment subclass can use this method; any other subclass fails here with
        // a ClassCastException.
        TopicPkFragment fragment = (TopicPkFragment) this;
        RecyclerView topicList = (RecyclerView) fragment.findViewCached(R.id.vRvTopic);
        topicList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.adapter = new TopicPkAdapter(fragment.getActivity(), new ArrayList<TopicPkBean>());
        topicList.setAdapter(fragment.adapter);
        // The JSON comes from p.a with key sp_topic_json_data and defaultTopicJson as its third
        // argument. If CouponJsonUtil returns null, topicItem stays null, nothing is passed to
        // p.c, and the adapter keeps its empty list.
        TopicPkItem item = CouponJsonUtil.fromJson(p.a(App.getInstance(), "sp_topic_json_data", fragment.defaultTopicJson).toString(), TopicPkItem.class);
        fragment.topicItem = item;
        if (item != null) {
            List<TopicPkBean> data = item.getData();
            if (data != null) {
                int index = 0;
                for (TopicPkBean bean : data) {
                    // cycle through the four topic images
                    int imageIndex = index % 4;
                    // For example the sixth bean has index 5, and 5 % 4 = 1, so it gets
                    // topicImages[1]; this needs topicImages to hold at least four entries.
                    bean.setImg(imageIndex == 0 ? fragment.topicImages[0]
                            : imageIndex == 1 ? fragment.topicImages[1]
                            : imageIndex == 2 ? fragment.topicImages[2]
                            : fragment.topicImages[3]);
                    // Both counts grow by a random nextInt(50) amount on every view creation,
                    // added to whatever counts the parsed JSON held.
                    bean.setLeftCount(bean.getLeftCount() + fragment.random.nextInt(50));
                    bean.setRightCount(bean.getRightCount() + fragment.random.nextInt(50));
                    index++;
                }
            }
        }
        if (fragment.topicItem != null) {
            // Serialized after the count changes, so the JSON handed to p.c includes them.
            p.c(App.getInstance(), "sp_topic_json_data", CouponJsonUtil.toJson(fragment.topicItem));
        }
        TopicPkItem topicItem = fragment.topicItem;
        if (topicItem != null) {
            List<TopicPkBean> data = topicItem.getData();
            if (data != null) {
                BaseRecyclerAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.setData(data);
                }
            }
        }
        BaseRecyclerAdapter adapter = fragment.adapter;
        if (adapter != null) {
            TopicClickListener listener = new TopicClickListener(fragment);
            // Only taps on the left and right background images reach the listener.
            adapter.childClickIds = new int[]{R.id.vIvLeftBg, R.id.vIvRightBg};
            adapter.onItemChildClickListener = listener;
        }
        view.setOnTouchListener(this);
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.firstResume = true;
    }

    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
        }
    }

    /**
     * Returns true to consume every touch that reaches the root view.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
