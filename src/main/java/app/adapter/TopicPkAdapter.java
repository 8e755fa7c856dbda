/*
 * Binds two-sided vote topics: left and right titles, vote counts, a background image resource,
 * the topic title, a 1-based rank, and a check icon for each side. The item's check type drives
 * two switches: 0 means no vote, 1 a vote on the left, and 2 a vote on the right. The voted side
 * gets the "(已投)" suffix and the selected check icon.
 */
package app.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lannoro.lib_code.adapter.recyclerview.TopicPkBean;

import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.baseadapter.recycler.core.RecyclerViewHolder;
import com.velviria.lib_code.R;

import java.util.List;

public final class TopicPkAdapter extends BaseRecyclerAdapter {
  public TopicPkAdapter(@Nullable Activity activity, List list) {

    super(activity, list);
  }

  @Override
  public void convert(@Nullable RecyclerViewHolder helper, @Nullable Object data, int position) {
    // Data must be a TopicPkBean; any other type throws ClassCastException.
    TopicPkBean item = (TopicPkBean) data;
    if (item != null) {
      TextView textView;
      ImageView iv;
      if (helper != null && (textView = helper.getTextView(R.id.vTvLeft)) != null) {
        textView.setText(item.getLeftTitle());
      }
      if (helper != null && (textView = helper.getTextView(R.id.vTvRight)) != null) {
        textView.setText(item.getRightTitle());
      }

      // Sets the count texts. For example, check type 1 with counts 12 and 7 gives "12人投票(已投)" and
      // "7人投票". A type outside 0 to 2 leaves both count texts as they were.
      switch (item.getCheckType()) {
        case 0:
          if (helper != null && (textView = helper.getTextView(R.id.vTvLeftCount)) != null) {
            textView.setText(String.valueOf(item.getLeftCount()) + "人投票");
          }
          if (helper != null && (textView = helper.getTextView(R.id.vTvRightCount)) != null) {
            textView.setText(String.valueOf(item.getRightCount()) + "人投票");
          }
          break;
        case 1:
          if (helper != null && (textView = helper.getTextView(R.id.vTvLeftCount)) != null) {
            textView.setText(String.valueOf(item.getLeftCount()) + "人投票(已投)");
          }
          if (helper != null && (textView = helper.getTextView(R.id.vTvRightCount)) != null) {
            textView.setText(String.valueOf(item.getRightCount()) + "人投票");
          }
          break;
        case 2:
          if (helper != null && (textView = helper.getTextView(R.id.vTvLeftCount)) != null) {
            textView.setText(String.valueOf(item.getLeftCount()) + "人投票");
          }
          if (helper != null && (textView = helper.getTextView(R.id.vTvRightCount)) != null) {
            textView.setText(String.valueOf(item.getRightCount()) + "人投票(已投)");
          }
          break;
      }

      if (helper != null && (iv = helper.getImageView(R.id.vIvTopicBg)) != null) {
        // getImg is used as a drawable resource id, not a URL.
        iv.setImageResource(item.getImg());
      }

      if (helper != null && (textView = helper.getTextView(R.id.vTvTitle)) != null) {
        textView.setText(item.getTitle());
      }

      if (helper != null && (textView = helper.getTextView(R.id.vTvPosition)) != null) {
        // Ranks are shown starting from 1, so position 0 displays "1".
        textView.setText(String.valueOf(position + 1));
      }

      // The default label is matched by value, not by its place at the top, so 0 and any unknown
      // type land there and both sides show the unselected icon.
      switch (item.getCheckType()) {
        default:
          if (helper != null && (iv = helper.getImageView(R.id.vIvLeftCheck)) != null) {
            iv.setImageResource(R.drawable.znqc_icon_check);
          }
          if (helper != null && (iv = helper.getImageView(R.id.vIvRightCheck)) != null) {
            iv.setImageResource(R.drawable.znqc_icon_check);
          }
          break;
        case 1:
          if (helper != null && (iv = helper.getImageView(R.id.vIvLeftCheck)) != null) {
            iv.setImageResource(R.drawable.znqc_icon_check_sel);
          }
          if (helper != null && (iv = helper.getImageView(R.id.vIvRightCheck)) != null) {
            iv.setImageResource(R.drawable.znqc_icon_check);
          }
          break;
        case 2:
          if (helper != null && (iv = helper.getImageView(R.id.vIvLeftCheck)) != null) {
            iv.setImageResource(R.drawable.znqc_icon_check);
          }
          if (helper != null && (iv = helper.getImageView(R.id.vIvRightCheck)) != null) {
            iv.setImageResource(R.drawable.znqc_icon_check_sel);
          }
          break;
      }

    }
  }

  @Override
  public int getLayoutId(int position) {
    return R.layout.znqc_adapter_topic_pk;
  }
}
