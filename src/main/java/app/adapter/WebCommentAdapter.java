/*
 * Binds comment rows of a single layout: an icon from a drawable resource, the comment text, and
 * the commenter's name. Each is set only when the holder and its view exist.
 */
package app.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lannoro.lib_code.adapter.recyclerview.WebCommentBean;

import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.baseadapter.recycler.core.RecyclerViewHolder;
import com.velviria.lib_code.R;

import java.util.List;

public final class WebCommentAdapter extends BaseRecyclerAdapter {
  public WebCommentAdapter(@Nullable Activity activity, List list) {

    super(activity, list);
  }

  @Override
  public void convert(@Nullable RecyclerViewHolder helper, @Nullable Object data, int position) {
    // Data must be a WebCommentBean; any other type throws ClassCastException.
    WebCommentBean item = (WebCommentBean) data;
    if (item != null) {
      ImageView imageView;
      TextView textView;
      if (helper != null && (imageView = helper.getImageView(R.id.vIvIcon)) != null) {
        // getIconImg is used as a resource id, so icons come from app drawables rather than URLs.
        imageView.setImageResource(item.getIconImg());
      }
      if (helper != null && (textView = helper.getTextView(R.id.vTvComment)) != null) {
        textView.setText(item.getComment());
      }
      if (helper != null && (textView = helper.getTextView(R.id.vTvName)) != null) {
        textView.setText(item.getName());
      }
    }
  }

  @Override
  public int getLayoutId(int position) {
    return R.layout.znqc_adapter_web_comment;
  }
}
