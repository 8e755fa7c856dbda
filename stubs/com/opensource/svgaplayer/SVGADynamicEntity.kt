// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the texts and images put into an animation at run
// time. The app puts in none, and the stand-in draws no artwork, so it holds nothing.
package com.opensource.svgaplayer

class SVGADynamicEntity
