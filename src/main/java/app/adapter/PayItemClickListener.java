/*
 * Opens the paid product detail screen for a tapped paid recommendation, passing the product id
 * and name through ActivityNavigator.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;
import app.util.EventStatistics;
import cn.lannoro.lib_code.activity.PsychologyDetailActivity;
import cn.lannoro.lib_code.bean.MainDataBean;

public final class PayItemClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final MainDataBean.RecommendBean.PayBean item;

    public PayItemClickListener(MainDataBean.RecommendBean.PayBean payBean, RecommendAdapter recommendAdapter, RecommendAdapter.RecommendHolder recommendHolder) {
        this.item = payBean;
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The event is recorded before the context check, so a tap counts even when the adapter
        // has no context and nothing opens.
        EventStatistics.instance.recordEvent(new String[0]);
        if (this.adapter.context != null) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", this.item.getProduct_id());
            bundle.putString("intentTitle", this.item.getName());
            ActivityNavigator.startActivity(this.adapter.context, PsychologyDetailActivity.class, bundle);
        }
    }
}
