/*
 * The banner library calls displayImage for each page; path goes straight to Glide, which takes
 * URLs and resource ids alike and ties the load to the context.
 */
package cn.lannoro.lib_code.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载: puts a banner image (URL or resource id) into its page through Glide.
 */
public final class BannerLoaderUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
