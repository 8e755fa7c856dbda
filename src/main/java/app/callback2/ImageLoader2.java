package app.callback2;

import android.content.Context;
import android.widget.ImageView;

import app.base.App;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import g.p.b.o;

import org.jetbrains.annotations.NotNull;

import java.net.URL;

/**
 * Des:  SVGA加载
 */
public final class ImageLoader2 {


    public void load(@NotNull String url, @NotNull SVGAImageView view, Context context) {
        if (url == null) {
            o.a("");
            throw null;
        }
        if (view == null) {
            o.a("");
            throw null;
        }
        if (context == null) {
            return;
        }
        SVGAParser.a_2 parser = SVGAParser.e;
        SVGAParser.d.b = context;
        try {
            if (url.length() == 0) {
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageResource(com.velviria.lib_code.R.mipmap.loadding_fail_icon);
            } else {
                if (g.u.l.a(url, "", false, 2)) {
                    SVGAParser.a_2 parser1 = SVGAParser.e;
                    SVGAParser.d.a(new URL(url),
                            new SvgaLoadCallback(view));
                } else {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    f.d.a.f_2 request = f.d.a.c_2.c(context).e();
                    request.h = url;
                    request.k = true;
                    request.a(view);
                }
            }

        } catch (Exception exception) {
            i.a.k.c_2.a((Object) "",
                    com.base.support.res.ResUtil.newBuilder("").append(exception.getLocalizedMessage()).toString());

            f.d.a.f_2 request = f.d.a.c_2.c(context).e();
            request.h = url;
            request.k = true;
            request.a(view);
        }
    }

    public static void load(ImageLoader2 loader, String url, SVGAImageView view,
                     Context context, int mask) {
        Context targetContext = (mask & 4) != 0 ? App.getInstance() : context;
        loader.load(url, view, targetContext);
    }

    public static final ImageLoader2 instance = new ImageLoader2();

}
