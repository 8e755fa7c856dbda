// Stand-in for SVGAPlayer (com.opensource.svgaplayer): told of an SVGAImageView animation's progress.
package com.opensource.svgaplayer

/**
 * SVGAPlayer's callback also declares onPause and onRepeat.
 */
interface SVGACallback {

    /** The animation ended or was stopped. */
    fun onFinished()

    /** Frame `frame` is shown; `percentage` of the frames have been shown. */
    fun onStep(frame: Int, percentage: Double)
}
