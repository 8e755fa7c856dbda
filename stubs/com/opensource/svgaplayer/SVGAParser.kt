// Stand-in for SVGAPlayer (com.opensource.svgaplayer): loads an .svga file from a URL on a worker thread
// and answers on the main thread. Of the file (SVGA 2: zlib-deflated protobuf) it reads only the
// movie's frame rate and frame count; a URL that cannot be read, a file that is not SVGA 2 or a parser
// never given a context gets onError.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL
import java.util.zip.InflaterInputStream

/**
 * Unlike SVGAPlayer, downloads are not cached, so each decodeFromURL fetches the file again, and
 * the entity it builds carries no images or sprites.
 */
class SVGAParser(private var context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion) {
        val main = Handler(Looper.getMainLooper())
        if (context == null) {
            main.post { callback.onError() }
            return
        }
        val worker = Thread {
            val entity = try {
                val connection = url.openConnection()
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.getInputStream().use { decode(it.readBytes()) }
            } catch (e: Exception) {
                null
            }
            main.post { if (entity != null) callback.onComplete(entity) else callback.onError() }
        }
        worker.isDaemon = true
        worker.start()
    }

    private fun decode(bytes: ByteArray): SVGAVideoEntity? {
        val movie = InflaterInputStream(bytes.inputStream()).use { it.readBytes() }
        // MovieEntity field 2 is the MovieParams message: field 3 fps, field 4 frames.
        val params = field(movie, 0, movie.size, 2) as? IntRange ?: return null
        val fps = field(movie, params.first, params.last + 1, 3) as? Long ?: 20L
        val frames = field(movie, params.first, params.last + 1, 4) as? Long ?: return null
        return if (frames > 0 && fps > 0) SVGAVideoEntity(fps.toInt(), frames.toInt()) else null
    }

    /** Field `wanted` of the protobuf message in data[from, to): a varint as Long, a length-delimited field as its byte range. */
    private fun field(data: ByteArray, from: Int, to: Int, wanted: Int): Any? {
        var pos = from
        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                val b = data[pos++].toInt()
                result = result or ((b and 0x7F).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }
        while (pos < to) {
            val key = varint()
            val number = (key ushr 3).toInt()
            when ((key and 7).toInt()) {
                0 -> varint().let { if (number == wanted) return it }
                1 -> pos += 8
                2 -> varint().toInt().let { length ->
                    if (number == wanted) return pos until pos + length
                    pos += length
                }
                5 -> pos += 4
                else -> return null
            }
        }
        return null
    }

    companion object {
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
