/*
 * Writes thumbnails as a WebVTT file whose cues point at sprite-sheet regions, and rebuilds a
 * thumbnail's cue text when its image moves to a new URI. writeWebVtt emits the WEBVTT header,
 * then one cue per thumbnail, each set off by a blank line and holding start and end timestamps
 * followed by the thumbnail text. withSpriteUri relies on buildSpriteFragment, which produces that
 * text as the URI plus a fragment naming the region.
 */
package com.bitmovin.player.scope

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.utils.toTimestamp
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter

object ThumbnailVttWriter {
    @JvmStatic
    @Throws(IOException::class)
    fun writeWebVtt(thumbnails: List<Thumbnail>, thumbnailIndexChart: OutputStream?) {
        // use closes the writer, and with it the caller's stream, on success or on failure.
        val writer = OutputStreamWriter(thumbnailIndexChart)
        writer.use {
            writer.write("WEBVTT\n")

            thumbnails.forEach {
                // each section in the vtt file must be divided by an empty line
                writer.write("\n")
                // writing the start and end time of each section
                writer.write("${roundSeconds(it.start).toTimestamp()} --> ${roundSeconds(it.end).toTimestamp()}")
                writer.write("\n")
                // write the thumbnail text, e.g. the image uri with its sprite fragment
                writer.write(it.text)
                writer.write("\n")
            }

            writer.flush()
        }
    }

    @JvmStatic
    fun withSpriteUri(base: Thumbnail, newUri: Uri): Thumbnail {
        // Every other field is copied from base; only uri and the fragment text built from it
        // change.
        return base.copy(
            uri = newUri,
            text = buildSpriteFragment(
                positionX = base.x,
                positionY = base.y,
                width = base.width,
                height = base.height,
                uri = newUri.toString()
            )
        )
    }

    internal fun buildSpriteFragment(
        positionX: Int,
        positionY: Int,
        width: Int,
        height: Int,
        uri: String
    ): String {
        // Letters and numbers are gathered separately, so the x, y, w and h labels come in order
        // before a single equals sign. For x 10, y 20, width 50 and height -1 on a.jpg, the result
        // is a.jpg#xyw=10,20,50.
        val stringBuilder = StringBuilder(uri)
        val fragmentBuilder = StringBuilder()
        stringBuilder.append("#")
        if (positionX != -1) {
            stringBuilder.append("x")
            fragmentBuilder.append(positionX)
        }
        if (positionY != -1) {
            stringBuilder.append("y")
            if (fragmentBuilder.isNotEmpty()) {
                fragmentBuilder.append(",")
            }
            fragmentBuilder.append(positionY)
        }
        if (width != -1) {
            stringBuilder.append("w")
            if (fragmentBuilder.isNotEmpty()) {
                fragmentBuilder.append(",")
            }
            fragmentBuilder.append(width)
        }
        if (height != -1) {
            stringBuilder.append("h")
            if (fragmentBuilder.isNotEmpty()) {
                fragmentBuilder.append(",")
            }
            fragmentBuilder.append(height)
        }
        // When all four values are -1, the result is the URI with a bare trailing #.
        if (fragmentBuilder.isNotEmpty()) {
            stringBuilder.append("=")
            stringBuilder.append(fragmentBuilder)
        }
        return stringBuilder.toString()
    }
}
