/*
 * Reloads the product detail screen in place when another recommended product is tapped, instead
 * of starting a new screen. It swaps the product id and title on the hosting activity and resets
 * the layout to the top of the images and the first tab. Only then does it ask the activity to
 * load data.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannoro.lib_code.activity.PsychologyDetailActivity;
import cn.lannoro.lib_code.bean.RecommentBean;

import com.google.android.material.appbar.AppBarLayout;
import com.velviria.lib_code.R;

public final class RecommendScrollClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final RecommentBean item;

    public RecommendScrollClickListener(RecommentBean recommentBean, RecommendAdapter recommendAdapter, RecommendAdapter.RecommendHolder recommendHolder) {
        this.item = recommentBean;
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", this.item.getProduct_id());
            bundle.putString("intentTitle", this.item.getName());
            // The adapter's context must be a PsychologyDetailActivity; any other context throws
            // ClassCastException here.
            PsychologyDetailActivity psychologyDetailActivity = (PsychologyDetailActivity) context;
            psychologyDetailActivity.productId = this.item.getProduct_id();
            // The Bundle is only used to read the title back and is never sent anywhere.
            psychologyDetailActivity.productTitle = bundle.getString("intentTitle");
            RecyclerView recommendList = (RecyclerView) psychologyDetailActivity.getViewById(R.id.psyDescRecommendList);
            recommendList.setVisibility(View.GONE);
            ((AppBarLayout) psychologyDetailActivity.getViewById(R.id.psyDescHead)).setExpanded(true);
            NestedScrollView nestedScrollView = (NestedScrollView) psychologyDetailActivity.getViewById(R.id.psyDescContentScroll);
            RecyclerView imageList = (RecyclerView) psychologyDetailActivity.getViewById(R.id.psyDescImgList);
            // An image list at y 640.5 gives scrollTo(0, 640), since the int cast drops the
            // fraction.
            nestedScrollView.scrollTo(0, (int) imageList.getY());
            psychologyDetailActivity.switchTab(0);
            // loadData runs after the new id and title are stored and the layout has been reset.
            psychologyDetailActivity.loadData();
        }
    }
}
