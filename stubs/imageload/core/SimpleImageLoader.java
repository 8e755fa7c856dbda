// Stand-in for the maker's image library (imageload.core.SimpleImageLoader): loads a URL into an
// ImageView with Glide, the placeholder showing while it loads, for an empty URL and on failure;
// avatars are cropped round.
package imageload.core;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

import lib.core.util.AppUtil;

public final class SimpleImageLoader {

    public static final class Holder {
        public static final SimpleImageLoader INSTANCE = new SimpleImageLoader();
    }

    /** Glide may not start a load for a finished or destroyed activity. */
    public boolean isActivityDestroyed(Activity activity) {
        return AppUtil.isActivityFinished(activity);
    }

    public void loadImage(Activity activity, String url, ImageView view, int placeholder) {
        RequestBuilder<Drawable> request = request(activity, url, view, placeholder);
        if (request != null) {
            request.into(view);
        }
    }

    public void loadAvatar(Activity activity, String url, ImageView view, int placeholder) {
        RequestBuilder<Drawable> request = request(activity, url, view, placeholder);
        if (request != null) {
            request.apply(RequestOptions.circleCropTransform()).into(view);
        }
    }

    private RequestBuilder<Drawable> request(Activity activity, String url, ImageView view, int placeholder) {
        if (view == null || (activity != null && isActivityDestroyed(activity))) {
            return null;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        return Glide.with(view).load(url == null || url.isEmpty() ? null : url).apply(options);
    }
}
