/*
 * Shows the user's orders in a RecyclerView, one row per order with a banner image, title and
 * description taken from the order's site positions, and wires each row to OrderItemClickListener.
 * The orderList and context fields are public and shared with the click listeners, and context is
 * only set once a view holder has been created. Rows whose order lacks that data are cleared
 * instead of failing, and when a row comes back on screen its image is either loaded or its
 * animation restarted.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ImageLoader2;
import cn.lannoro.lib_code.bean.UserOrderBean;

import com.velviria.lib_code.R;
import com.opensource.svgaplayer.SVGAImageView;

import app.util.LogUtil;

import java.util.List;

public final class OrderListAdapter extends RecyclerView.Adapter {
    public List<? extends UserOrderBean> orderList;
    public Context context;

    /**
     * Looks up the image and both text views once per inflated row, so binding does not search the
     * view tree again.
     */
    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final SVGAImageView orderImg;
        public final TextView orderSubtitle;
        public final TextView orderTitle;

        public OrderViewHolder(View view) {
            super(view);
            this.orderImg = (SVGAImageView) view.findViewById(R.id.orderImg);
            this.orderTitle = (TextView) view.findViewById(R.id.orderTitleTv);
            this.orderSubtitle = (TextView) view.findViewById(R.id.orderSubtitleTv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        try {
            // Any exception here, such as one from a null site_positions, jumps to the catch
            // block.
            String banner_img = this.orderList.get(position).getSite_positions().getBanner_img();
            ImageLoader2.load(ImageLoader2.instance, banner_img, orderViewHolder.orderImg, null, 4);
            orderViewHolder.orderSubtitle.setText(this.orderList.get(position).getSite_positions().getDesc());
            orderViewHolder.orderTitle.setText(this.orderList.get(position).getSite_positions().getName());
            // The listener stores the position, not the order, so it reads the list again when
            // tapped.
            orderViewHolder.itemView.setOnClickListener(new OrderItemClickListener(this, position));
        } catch (Exception e) {
            LogUtil.log("", "" + e.getLocalizedMessage());
            // An order without its show data shows nothing of a recycled row's order and opens itself
            orderViewHolder.orderImg.setImageDrawable(null);
            orderViewHolder.orderTitle.setText(null);
            orderViewHolder.orderSubtitle.setText(null);
            orderViewHolder.itemView.setOnClickListener(new OrderItemClickListener(this, position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        UserOrderBean userOrderBean = null;
        SVGAImageView orderImg = orderViewHolder.orderImg;
        // Load the image only when the view has none yet
        if (orderImg.getDrawable() == null) {
            try {
                List<? extends UserOrderBean> list = this.orderList;
                if (list != null) {
                    // getAdapterPosition can return NO_POSITION (-1) while the holder is not
                    // bound; get then throws and is caught below, as is the call on userOrderBean
                    // when the list is null.
                    userOrderBean = list.get(orderViewHolder.getAdapterPosition());
                }
                UserOrderBean.SitePositionsBean site_positions = userOrderBean.getSite_positions();
                String banner_img = site_positions.getBanner_img();
                ImageLoader2.load(ImageLoader2.instance, banner_img, orderImg, null, 4);
            } catch (Exception e) {
                LogUtil.log("", e.getLocalizedMessage());
            }
        } else {
            // A row that already has an image restarts its SVGA animation.
            orderImg.startAnimation();
        }
    }

    @Override
    public int getItemCount() {
        List<? extends UserOrderBean> list = this.orderList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent's context is stored for the click listeners, which open screens with it.
        this.context = viewGroup.getContext();
        return new OrderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item_good, viewGroup, false));
    }
}
