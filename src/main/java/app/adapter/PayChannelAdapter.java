/*
 * Lists payment channels, styles each row from the channel's mark, and routes taps through
 * PayChannelClickListener to the OnPayChannelSelectListener. The caller fills the public channels
 * and listener fields. The context is captured when a holder is inflated, and binding then reads
 * it for the finishing check and the Glide load.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.linghit.pay.model.PayChannelModel;
import com.velviria.lib_code.R;

import java.util.List;
import java.util.Objects;

public final class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder> {

  public Context context;
  public List<? extends PayChannelModel> channels;
  public OnPayChannelSelectListener listener;

  @NonNull
  @Override
  public PayChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Saved so that onBindViewHolder can load icons and check whether the host Activity is
    // finishing.
    context = parent.getContext();
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_dialog_item, parent, false);
    return new PayChannelViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull PayChannelViewHolder holder, int position) {
    Context context = this.context;
    // Binding is skipped before any holder exists or while the Activity is finishing, so no Glide
    // load starts for a closing screen.
    if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;

    holder.payTv.setText(channels.get(position).getName());

    // Reset first, because a recycled row may have been hidden by the empty-URL branch below.
    holder.payImg.setVisibility(View.VISIBLE);
    // Alipay marks get the Ali style and WeChat marks the WeChat style, while google_iap gets a
    // remote icon. Any other mark keeps whatever background and icon are already on the view.
    if (channels.get(position).getMark().equals("alipay_app") ||
            channels.get(position).getMark().equals("alipay_wap")) {
      holder.itemView.setBackgroundResource(R.drawable.pay_dialog_ali_btn_bg);
      holder.payImg.setImageResource(R.mipmap.ali_icon);
    } else if (channels.get(position).getMark().equals("wechat_h5") ||
            channels.get(position).getMark().equals("wechat_app")) {
      holder.itemView.setBackgroundResource(R.drawable.pay_dialog_wx_btn_bg);
      holder.payImg.setImageResource(R.mipmap.wechat_icon);
    } else if (channels.get(position).getMark().equals("google_iap")) {
      if (context != null) {
        // An empty icon URL hides the image instead of loading it.
        if (Objects.requireNonNull(channels).get(position).getIconUrl().length() == 0) {
          holder.payImg.setVisibility(View.GONE);
        } else {
          Glide.with(context).load(Objects.requireNonNull(channels).get(position).getIconUrl()).into(holder.payImg);
        }
      }
    }

    // set listener
    holder.itemView.setOnClickListener(new PayChannelClickListener(this, holder, position));
  }

  @Override
  public int getItemCount() {
    return channels == null ? 0 : channels.size();
  }

  public interface OnPayChannelSelectListener {
    void onPayChannelSelected(String mark, int position, String name);
  }


  public static final class PayChannelViewHolder extends RecyclerView.ViewHolder {
    public ImageView payImg;
    public TextView payTv;

    public PayChannelViewHolder(View itemView) {
      super(itemView);
      payImg = (ImageView) itemView.findViewById(R.id.payImg);
      payTv = (TextView) itemView.findViewById(R.id.payTv);
    }
  }
}
