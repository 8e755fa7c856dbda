// Stand-in for SVGAPlayer (com.opensource.svgaplayer): an ImageView that plays the SVGADrawable it shows.
// startAnimation runs once through the entity's frames at its frame rate, reporting each frame to the
// callback (through f.o.svga.SvgaAnimatorListener) and the end; leaving the window stops it.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import f.o.svga.SvgaAnimatorListener

/**
 * Plays once whatever the loop count, while SVGAPlayer repeats by its loops setting, forever when
 * it is zero; SVGAPlayer also offers setVideoItem, stopAnimation and pauseAnimation.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var callback: SVGACallback? = null

    private var animator: ValueAnimator? = null

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        animator?.cancel()
        val frames = drawable.entity.frames
        val animator = ValueAnimator.ofInt(0, frames - 1)
        animator.interpolator = LinearInterpolator()
        animator.duration = frames * 1000L / maxOf(1, drawable.entity.FPS)
        animator.addUpdateListener(SvgaAnimatorListener(animator, this, drawable, true))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback?.onFinished()
            }
        })
        this.animator = animator
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
