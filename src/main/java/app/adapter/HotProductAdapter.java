/*
 * Binds hot product entries into cards that all use one layout: each card shows a banner image and
 * a people count, and gets a click listener that opens the product. Items come from the list
 * handed to the base adapter, and each one is cast to MainDataBean.HotBean before use.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.callback2.ImageLoader2;
import cn.lannoro.lib_code.bean.MainDataBean;

import com.velviria.lib_code.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.baseadapter.recycler.core.RecyclerViewHolder;

public final class HotProductAdapter extends BaseRecyclerAdapter {
    public HotProductAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.znqc_adapter_hot_product;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int position) {
        MainDataBean.HotBean hotBean = (MainDataBean.HotBean) item;
        if (hotBean != null) {
            CharSequence banner_img = hotBean.getBanner_img();
            // noBanner is non-null exactly when the banner address is null or empty, and in that
            // case no image load is started.
            Object noBanner = banner_img == null || banner_img.length() == 0 ? 1 : null;
            if (!(noBanner != null || holder == null)) {
                SVGAImageView bannerView = (SVGAImageView) holder.getView(R.id.vIvBg);
                if (bannerView != null) {
                    ImageLoader2.load(ImageLoader2.instance, hotBean.getBanner_img(), bannerView, null, 4);
                }
            }
            if (holder != null) {
                TextView countView = holder.getTextView(R.id.vTvCount);
                if (countView != null) {
                    // Appending an empty string turns the count into text, so 120 people shows as
                    // "120".
                    countView.setText(hotBean.getPeople() + "");
                }
            }
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // The listener gets this adapter so it can take the adapter's context when the
                    // card is tapped.
                    itemView.setOnClickListener(new HotItemClickListener(hotBean, this, holder));
                }
            }
        }
    }
}
