/*
 * Glide listener for one image row that reshapes the view to match the load result. On failure it
 * shows the fail icon centered inside a view squeezed to 1dp tall. On success it crops the
 * drawable into a view whose height wraps its content. Both callbacks return true, so Glide leaves
 * the target alone and these methods are the only place the result is drawn.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velviria.lib_code.R;

import app.util.LogUtil;

/**
 * <p>图片加载监听回调</p>
 */
public final class ImageLoadListener implements RequestListener<Drawable> {

  public final PsychImageAdapter adapter;
  public final PsychImageAdapter.ImageViewHolder holder;

  public ImageLoadListener(PsychImageAdapter adapter, int position, @NonNull PsychImageAdapter.ImageViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  /**
   * 加载失败
   */
  @Override
  public boolean onLoadFailed(
          GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

    // 失败时使用centerInside显示失败提示图

    holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    // 失败时高度设为1dp
    ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
    // Context comes from the adapter field that its onCreateViewHolder fills in.
    Context context = adapter.context;
    // Converts 1dp to pixels with rounding: a density of 2.75 gives 2.75 + 0.5 = 3.25, truncated
    // to 3 px.
    lp.height = (int) (1.0F * context.getResources().getDisplayMetrics().density + 0.5F);
    holder.image.setLayoutParams(lp);
    holder.image.setImageResource(R.mipmap.loadding_fail_icon);

    // 加载失败
    LogUtil.log("日志", "加载失败");
    return true;
  }


  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

    // 加载成功
    LogUtil.log("日志", "加载成功");
    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    holder.image.setLayoutParams(lp);
    holder.image.setImageDrawable(resource);
    return true;
  }
}
