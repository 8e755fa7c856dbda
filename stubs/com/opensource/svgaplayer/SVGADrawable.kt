// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the drawable an SVGAImageView animates. The renderer
// is not rebuilt: it draws a solid placeholder and keeps which frame of its entity is shown.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The dynamic item is ignored, and getOpacity gives OPAQUE where SVGAPlayer's drawable gives
 * TRANSPARENT.
 */
class SVGADrawable(val entity: SVGAVideoEntity, dynamicItem: SVGADynamicEntity) : Drawable() {

    private val paint = Paint().apply { color = 0xFFB39DDB.toInt() }

    var frameIndex = 0
        private set

    fun drawFrame(frame: Int) {
        if (frame != frameIndex) {
            frameIndex = frame
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
