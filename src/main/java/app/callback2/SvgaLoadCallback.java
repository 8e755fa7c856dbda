/*
 * Receives SVGAParser's parse result for one SVGAImageView. Success wraps the parsed video in an
 * SVGADrawable and plays it, while failure shows the load-failure icon.
 */
package app.callback2;

import android.widget.ImageView;

import com.velviria.lib_code.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SvgaLoadCallback implements SVGAParser.ParseCompletion {
        public final SVGAImageView view;

        public SvgaLoadCallback(SVGAImageView view) {
            this.view = view;
        }

        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            if ( videoItem == null) {
                Intrinsics.checkNotNullParameter(null, "videoItem");
                throw null;
            }
            // A new, empty SVGADynamicEntity is created for each result, so nothing in the
            // animation is replaced.
            SVGADrawable svgaDrawer = new SVGADrawable(videoItem, new SVGADynamicEntity());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageDrawable(svgaDrawer);
            // Playback starts only after the drawable is set, so startAnimation has content to
            // run.
            view.startAnimation();
        }

        @Override
        public void onError() {
            // Matches the empty-URL case in ImageLoader2: the failure icon with CENTER_INSIDE,
            // which is never enlarged to fill the view.
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageResource(R.mipmap.loadding_fail_icon);
        }
}
