/*
 * Loads an image into an SVGAImageView. An empty URL shows the failure icon; otherwise the shared
 * SVGAParser decodes the URL and SvgaLoadCallback starts the animation. Glide serves as the other
 * branch and as the recovery path when setting up the load throws. The static overload switches to
 * the application context when mask has the 4 bit set.
 */
package app.callback2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.base.App;
import app.util.LogUtil;

import com.opensource.svgaplayer.SVGAImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.opensource.svgaplayer.SVGAParser;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.net.URL;

/**
 * Des:  SVGA加载
 */
public final class ImageLoader2 {


    public void load(@NotNull String url, @NotNull SVGAImageView view, Context context) {
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        // Without a context nothing is loaded and the view is left as it is.
        if (context == null) {
            return;
        }
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // The parser is shared, so it is initialized again with the caller's context on every
        // load.
        parser.init(context);
        try {
            if (url.length() == 0) {
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageResource(com.velviria.lib_code.R.mipmap.loadding_fail_icon);
            } else {
                if (url.endsWith("")) {
                    parser.decodeFromURL(new URL(url),
                            new SvgaLoadCallback(view));
                } else {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
                    request = request.load(url);
                    request.into(view);
                }
            }

        } catch (Exception exception) {
            // An exception here, such as a MalformedURLException from the URL constructor, is
            // logged and the same URL is then tried through Glide.
            LogUtil.log("",
                    com.base.support.res.ResUtil.newBuilder("").append(exception.getLocalizedMessage()).toString());

            RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
            request = request.load(url);
            request.into(view);
        }
    }

    public static void load(ImageLoader2 loader, String url, SVGAImageView view,
                     Context context, int mask) {
        // For example, mask 4 or 6 loads with App.getInstance(), while mask 0 or 2 keeps the
        // passed context.
        Context targetContext = (mask & 4) != 0 ? App.getInstance() : context;
        loader.load(url, view, targetContext);
    }

    public static final ImageLoader2 instance = new ImageLoader2();

}
