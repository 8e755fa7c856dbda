/*
 * Drives an SVGADrawable from a ValueAnimator: each update draws the animator's current frame and
 * reports progress to the view's callback.
 */
package f.o.svga

import android.animation.ValueAnimator
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView

internal class SvgaAnimatorListener(private val animator: ValueAnimator,
                                    private val svgaView: SVGAImageView,
                                    private val drawer: SVGADrawable,
                                    clearsAfterStop: Boolean)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        drawer.drawFrame(animator.animatedValue as Int)
        svgaView.callback?.let { callback ->
            val frameIndex = drawer.frameIndex
            // The drawn frame counts as done, so frame index 9 of 20 frames gives 0.5.
            val percentage = (frameIndex + 1).toDouble() / drawer.entity.frames.toDouble()
            callback.onStep(frameIndex, percentage)
        }
    }


}
