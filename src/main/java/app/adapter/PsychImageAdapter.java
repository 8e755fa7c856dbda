/*
 * Shows a list of image URLs and skips svga and svg entries. Every other entry is loaded through
 * Glide with an ImageLoadListener, which adjusts the scale type and height once the load ends. The
 * context saved in onCreateViewHolder is shared with that listener, which reads it back from the
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannoro.lib_public.view.ResizableImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velviria.lib_code.R;

import java.util.List;

/**
 * <p>详情描述图片列表</p>
 *
 */
public final class PsychImageAdapter extends RecyclerView.Adapter<PsychImageAdapter.ImageViewHolder> {

  /**
   * URLs are assigned by the caller; null yields an empty list.
   */
  public List<String> urls;
  public Context context;

  @NonNull
  @Override
  public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    context = parent.getContext();
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.psychology_detail_item_img, parent, false);
    return new ImageViewHolder(view);
  }


  @Override
  public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
    Context context = this.context;
    // 复用的列表项先取消上一张图片的请求并清空图片
    Glide.with(holder.image).clear(holder.image);
    // Clearing the drawable as well keeps a skipped svga or svg row from showing the previous
    // image.
    holder.image.setImageDrawable(null);
    // svga和svg图片不在这里加载
    if (context == null || (urls.get(position)).endsWith(".svga") || (urls.get(position)).endsWith(".svg")) return;
    // imageView的缩放类型先使用centerInside
    // glide的监听回调对图片长宽处理

    holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    // 图片正常加载时在监听回调中改为居中裁剪
    RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.loadding_icon)
            .error(R.mipmap.loadding_fail_icon);

    // The placeholder shows while loading. Because the listener returns true for both outcomes,
    // the listener, not Glide's error option, puts the final drawable or fail icon on the view.
    Glide.with(context).load(urls != null ? urls.get(position) : null)
            .listener(new ImageLoadListener(this, position, holder))
            .apply(options).into(holder.image);

  }


  @Override
  public int getItemCount() {
    return urls == null ? 0 : urls.size();
  }

  /**
   * 图片列表项的ViewHolder
   */
  public static final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ResizableImageView image;

    public ImageViewHolder(@NonNull View itemView) {
      super(itemView);
      image = (ResizableImageView) itemView.findViewById(R.id.psyDescImg);
    }
  }
}
