/*
 * Opens the question screen for a tapped free item of the recommend list, recording a statistics
 * event first and passing the id and a piece of the title through ActivityNavigator.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;
import app.util.EventStatistics;
import cn.lannoro.lib_code.activity.QuestionActivity;
import cn.lannoro.lib_code.bean.MainDataBean;

import java.util.List;

import kotlin.text.StringsKt;

public final class FreeQuestionClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final MainDataBean.RecommendBean.FreeBean item;

    public FreeQuestionClickListener(MainDataBean.RecommendBean.FreeBean freeBean, RecommendAdapter recommendAdapter, RecommendAdapter.RecommendHolder recommendHolder) {
        this.item = freeBean;
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.context != null) {
            // The event is recorded only when a context exists, so taps that open nothing are not
            // counted.
            EventStatistics.instance.recordEvent(new String[0]);
            Bundle bundle = new Bundle();
            bundle.putString("productId", "" + this.item.getId());
            bundle.putBoolean("", true);
            // The second part becomes the screen title; a title that yields fewer than two parts
            // makes get(1) throw IndexOutOfBoundsException.
            List<String> parts = StringsKt.split(this.item.getTitle(), new String[]{""}, false, 0);
            bundle.putString("intentTitle", parts.get(1));
            ActivityNavigator.startActivity(this.adapter.context, QuestionActivity.class, bundle);
        }
    }
}
