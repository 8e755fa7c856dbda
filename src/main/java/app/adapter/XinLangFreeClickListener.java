/*
 * Opens the question screen for a tapped XinLang entry, passing its id as text and a piece of its
 * title through ActivityNavigator.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;
import cn.lannoro.lib_code.activity.QuestionActivity;
import cn.lannoro.lib_code.bean.XinLangBean;

import java.util.List;

import kotlin.text.StringsKt;

public final class XinLangFreeClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final XinLangBean.DataBean item;

    public XinLangFreeClickListener(XinLangBean.DataBean dataBean, RecommendAdapter recommendAdapter, RecommendAdapter.RecommendHolder recommendHolder) {
        this.item = dataBean;
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Without an adapter context the tap does nothing.
        if (this.adapter.context != null) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", "" + this.item.getId());
            bundle.putBoolean("", true);
            // The title must split into at least two parts; the second becomes intentTitle, and
            // fewer parts make get(1) throw IndexOutOfBoundsException.
            List<String> parts = StringsKt.split(this.item.getTitle(), new String[]{""}, false, 0);
            bundle.putString("intentTitle", parts.get(1));
            ActivityNavigator.startActivity(this.adapter.context, QuestionActivity.class, bundle);
        }
    }
}
