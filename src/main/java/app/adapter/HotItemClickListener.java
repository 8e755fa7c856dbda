/*
 * Handles a tap on a hot product card by starting the product detail screen with an explicit
 * Intent, which carries the product id and name inside a Bundle nested under one extra.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lannoro.lib_code.activity.PsychologyDetailActivity;
import cn.lannoro.lib_code.bean.MainDataBean;

import core.common.util.SafeClickListener;
import com.baseadapter.recycler.core.RecyclerViewHolder;

public final class HotItemClickListener extends SafeClickListener {
    public final HotProductAdapter adapter;
    public final MainDataBean.HotBean item;

    public HotItemClickListener(MainDataBean.HotBean hotBean, HotProductAdapter hotProductAdapter, RecyclerViewHolder holder) {
        this.item = hotBean;
        this.adapter = hotProductAdapter;
    }

    @Override
    public void onSafeClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", this.item.getProduct_id());
        bundle.putString("intentTitle", this.item.getName());
        Context context = this.adapter.context;
        Intent intent = new Intent(context, PsychologyDetailActivity.class);
        // SINGLE_TOP lets a detail screen that is already on top take the new Intent instead of a
        // second copy being stacked on it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intentValueKey", bundle);
        // The Intent is built even without a context, but it is only started when one exists.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
