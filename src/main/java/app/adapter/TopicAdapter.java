/*
 * Binds topic items into rows of a single layout: title, publish date, view count, and a cover
 * image loaded by the shared SimpleImageLoader. Each view is set only when both the holder and
 * that view exist.
 */
package app.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lannoro.lib_code.bean.TopicItem;

import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.baseadapter.recycler.core.RecyclerViewHolder;
import com.velviria.lib_code.R;

import imageload.core.SimpleImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class TopicAdapter extends BaseRecyclerAdapter {
  public TopicAdapter(@Nullable Activity activity, List list) {

    super(activity, list);
  }

  @Override
  public void convert(@Nullable RecyclerViewHolder helper, @Nullable Object data, int position) {
    // Data must be a TopicItem; any other type throws ClassCastException.
    TopicItem item = (TopicItem) data;
    if (item != null) {
      TextView textView;
      if (helper != null && (textView = helper.getTextView(R.id.vTvTitle)) != null) {
        textView.setText(item.getTitle());
      }
      if (helper != null && (textView = helper.getTextView(R.id.vTvTime)) != null) {
        String publishAt = item.getPublish_at();
        String time = null;
        if (publishAt != null) {
          // publish_at holds seconds as text; a null or non-numeric value leaves time null.
          // Example: "1500" becomes 1,500,000 ms before formatting.
          Long timestamp = StringsKt.toLongOrNull(publishAt);
          if (timestamp != null) {
            long millis = timestamp * 1000L;
            // A fresh formatter is created per bind, since SimpleDateFormat is not thread-safe; it
            // uses the default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            Date date = new Date(millis);
            try {
              time = format.format(date);
            } catch (Exception e) {
              // 格式化失败时不显示时间
            }
          }
        }
        // Null clears the field, so a recycled row never keeps an older date.
        textView.setText(time);
      }
      if (helper != null && (textView = helper.getTextView(R.id.vTvComment)) != null) {
        textView.setText(item.getViews());
      }
      ImageView imageView;
      if (helper != null && (imageView = helper.getImageView(R.id.vIvImg)) != null) {
        SimpleImageLoader imageLoader = SimpleImageLoader.Holder.INSTANCE;
        imageLoader.loadImage(this.activity, item.getImg_url(), imageView, R.drawable.ts_ic_default_video_img);
      }
    }
  }

  @Override
  public int getLayoutId(int position) {
    return R.layout.znqc_adapter_fortune_topic;
  }
}
