/*
 * Binds question-order rows of a single layout: ask time, question text, teacher nickname, a
 * status label, and the teacher's avatar loaded through the shared SimpleImageLoader.
 */
package app.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lannoro.lib_code.bean.YqwAskListBean;

import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.baseadapter.recycler.core.RecyclerViewHolder;
import com.velviria.lib_code.R;

import imageload.core.SimpleImageLoader;

import java.util.List;

public final class YqwOrderAdapter extends BaseRecyclerAdapter {
  public YqwOrderAdapter(@Nullable Activity activity, List list) {

    super(activity, list);
  }

  @Override
  public void convert(@Nullable RecyclerViewHolder helper, @Nullable Object data, int position) {
    // Data must be this nested ListBean type; any other type throws ClassCastException.
    YqwAskListBean.DataBean.ListBean item = (YqwAskListBean.DataBean.ListBean) data;
    if (item != null) {
      TextView textView;
      if (helper != null && (textView = helper.getTextView(R.id.orderBuyTimeTv)) != null) {
        textView.setText(item.getAsk_time());
      }

      if (helper != null && (textView = helper.getTextView(R.id.orderDescTv)) != null) {
        textView.setText(item.getAsk());
      }

      if (helper != null && (textView = helper.getTextView(R.id.orderTitleTv)) != null) {
        // Every item must carry a teacher, because getTeacher is dereferenced without a null check
        // here and again for the avatar.
        YqwAskListBean.DataBean.ListBean.TeacherBean teacher = item.getTeacher();
        textView.setText(teacher.getNickname());
      }

      // Only statuses 1, 2, 3 and 6 have labels. Any other status clears the status text.
      switch (item.getStatus()) {
        case 1:
          if (helper != null && (textView = helper.getTextView(R.id.orderStatusTv)) != null) {
            textView.setText("已提问");
          }
          break;
        case 2:
          if (helper != null && (textView = helper.getTextView(R.id.orderStatusTv)) != null) {
            textView.setText("已回答");
          }
          break;
        case 3:
          if (helper != null && (textView = helper.getTextView(R.id.orderStatusTv)) != null) {
            textView.setText("已过期");
          }
          break;
        case 6:
          if (helper != null && (textView = helper.getTextView(R.id.orderStatusTv)) != null) {
            textView.setText("已拒单");
          }
          break;
        default:
          if (helper != null && (textView = helper.getTextView(R.id.orderStatusTv)) != null) {
            // Clearing rather than skipping keeps a recycled row from showing the previous order's
            // status.
            textView.setText(null);
          }
          break;
      }


      SimpleImageLoader imageLoader = SimpleImageLoader.Holder.INSTANCE;
      YqwAskListBean.DataBean.ListBean.TeacherBean teacher = item.getTeacher();
      String avatar = teacher.getAvatar();
      ImageView iv = helper != null ? helper.getImageView(R.id.orderImg) : null;
      imageLoader.loadAvatar(this.activity, avatar, iv, 0);
    }
  }

  @Override
  public int getLayoutId(int position) {
    return R.layout.znqc_adapter_yqw_order;
  }
}
