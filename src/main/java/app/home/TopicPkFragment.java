/*
 * Runs the topic PK screen, where each item is a question with two answers and a vote count for
 * each. applyVote is reached from TopicClickListener with a row position. It allows one vote per
 * item by setting checkType and adding one to the chosen count. It then redraws that row and
 * passes the whole item list as JSON to p.c under the key "sp_topic_json_data". onViewCreated
 * stores the root view for GuideRunnable's overlay, and views are looked up through a per-layout
 * cache.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.App;
import app.base.mvp.BaseTopicFragment;
import app.adapter.TopicPkAdapter;
import app.util.ToastUtils;
import app.pay.cache.CouponJsonUtil;

import cn.lannoro.lib_code.adapter.recyclerview.TopicPkBean;
import cn.lannoro.lib_code.adapter.recyclerview.TopicPkItem;

import com.velviria.lib_code.R;

import g.p.b.p;

import java.util.HashMap;
import java.util.List;

import kotlin.random.Random;
import kotlin.random.XorWowRandom;

public final class TopicPkFragment extends BaseTopicFragment {
    
    /**
     * Notified for the single row that changes after a vote.
     */
    public TopicPkAdapter adapter;

    /**
     * Holds the list that votes change; applyVote does nothing while this is null.
     */
    public TopicPkItem topicItem;

    /**
     * Null until onViewCreated runs; GuideRunnable checks it before showing the guide.
     */
    public View rootView;

    /**
     * Eight two-choice questions with preset left and right counts, all with checkType 0, which
     * applyVote reads as no vote yet.
     */
    public final String defaultTopicJson = "{\n    \"data\":[\n        {\n            \"img\":\"0\",\n            \"title\":\"身材100分和脸蛋100分，你选择哪一个？\",\n            \"leftTitle\":\"身材100分\",\n            \"leftCount\":\"900\",\n            \"rightTitle\":\"脸蛋100分\",\n            \"rightCount\":\"500\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"恋爱中你最看重男友的什么？\",\n            \"leftTitle\":\"有趣的灵魂\",\n            \"leftCount\":\"800\",\n            \"rightTitle\":\"有钱\",\n            \"rightCount\":\"100\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"你还记得父母的生日吗？\",\n            \"leftTitle\":\"记得\",\n            \"leftCount\":\"1000\",\n            \"rightTitle\":\"不记得\",\n            \"rightCount\":\"50\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"前任结婚了，你会去祝福吗？\",\n            \"leftTitle\":\"会\",\n            \"leftCount\":\"600\",\n            \"rightTitle\":\"不会\",\n            \"rightCount\":\"200\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"家庭重要还是工作重要？\",\n            \"leftTitle\":\"家庭\",\n            \"leftCount\":\"1200\",\n            \"rightTitle\":\"工作\",\n            \"rightCount\":\"300\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"如果出去玩你比较喜欢做什么？\",\n            \"leftTitle\":\"喝酒\",\n            \"leftCount\":\"600\",\n            \"rightTitle\":\"唱歌\",\n            \"rightCount\":\"800\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"今年过年你是在哪里度过的？\",\n            \"leftTitle\":\"回家\",\n            \"leftCount\":\"650\",\n            \"rightTitle\":\"出外旅行\",\n            \"rightCount\":\"600\",\n            \"checkType\":\"0\"\n        },\n        {\n            \"img\":\"0\",\n            \"title\":\"如果用10年寿命换一个愿望，你愿意吗？\",\n            \"leftTitle\":\"愿意\",\n            \"leftCount\":\"800\",\n            \"rightTitle\":\"不愿意\",\n            \"rightCount\":\"810\",\n            \"checkType\":\"0\"\n        }\n    ]\n}";

    /**
     * Four topic background drawables.
     */
    public Integer[] topicImages = new Integer[]{R.drawable.znqc_icon_topic_bg_1, R.drawable.znqc_icon_topic_bg_2, R.drawable.znqc_icon_topic_bg_3, R.drawable.znqc_icon_topic_bg_4};

    /**
     * Fixed seeds (100, 0) make this generator give the same sequence on every launch.
     */
    public Random random = new XorWowRandom(100, 0);

    public HashMap viewCache;

    /**
     * checkType 0 means not voted, 1 means voted left and 2 means voted right. For example, a left
     * tap on an item with leftCount 900 sets checkType to 1 and leftCount to 901. A second tap on
     * that item only shows the already-voted toast. position must be a valid index into the data
     * list.
     */
    public static final void applyVote(TopicPkFragment fragment, boolean isLeft, int position) {
        TopicPkItem topicPkItem = fragment.topicItem;
        if (topicPkItem != null) {
            List<TopicPkBean> data = topicPkItem.getData();
            if (data != null) {
                if (data.get(position).getCheckType() == 0) {
                    if (isLeft) {
                        data.get(position).setCheckType(1);
                        data.get(position).setLeftCount(data.get(position).getLeftCount() + 1);
                    } else {
                        data.get(position).setCheckType(2);
                        data.get(position).setRightCount(data.get(position).getRightCount() + 1);
                    }
                    RecyclerView.Adapter topicAdapter = fragment.adapter;
                    if (topicAdapter != null) {
                        // Redraws only the voted row.
                        topicAdapter.notifyItemRangeChanged(position, 1);
                    }
                    TopicPkItem topicPkItem2 = fragment.topicItem;
                    if (topicPkItem2 != null) {
                        // The whole list is serialized after each vote, so the new counts and
                        // checkType are passed on with it.
                        p.c(App.getInstance(), "sp_topic_json_data", CouponJsonUtil.toJson(topicPkItem2));
                        return;
                    }
                    return;
                }
                // The toast is skipped if the string resource is empty.
                String string = fragment.getString(R.string.znqc_topic_pk_alreay_check);
                if (string != null && !string.isEmpty()) {
                    ToastUtils.show(string);
                }
            }
        }
    }

    /**
     * Drops cached views so a recreated layout is searched again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        rootView = view;
    }

    /**
     * Caches lookups for the current layout and returns null without caching when there is no
     * view.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
