package app.callback2;

import android.widget.ImageView;

import com.velviria.lib_code.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import f.o.svga.d_2;
import f.o.svga.e_2;

import g.p.b.o;

import org.jetbrains.annotations.NotNull;

public final class SvgaLoadCallback implements SVGAParser.c_2 {
        public final SVGAImageView view;

        public SvgaLoadCallback(SVGAImageView view) {
            this.view = view;
        }

        @Override
        public void a(@NotNull SVGAVideoEntity videoItem) {
            if ( videoItem == null) {
                o.a("videoItem");
                throw null;
            }
            d_2 svgaDrawer = new d_2(videoItem, new e_2());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageDrawable(svgaDrawer);
            view.a();
        }

        @Override
        public void a() {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageResource(R.mipmap.loadding_fail_icon);
        }
}
