// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a decoded animation. Only its timing is kept
// (frames per second and the number of frames); the stand-in draws no artwork.
package com.opensource.svgaplayer

class SVGAVideoEntity(val FPS: Int, val frames: Int)
