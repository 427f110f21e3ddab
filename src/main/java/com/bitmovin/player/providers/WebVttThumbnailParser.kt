/*
 * Decodes a whole WebVTT buffer and turns each cue into a thumbnail, dropping cues with blank
 * text.
 */
package com.bitmovin.player.providers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.google.android.exoplayer2.text.SubtitleDecoderException
import webvtt.WebvttDecoder
import java.io.IOException

internal class WebVttThumbnailParser(
    private val webVttDecoder: WebvttDecoder,
) : ThumbnailParser {

    @Throws(IOException::class)
    override fun parse(byteArray: ByteArray, uri: String): List<Thumbnail> {
        return try {
            webVttDecoder.decode(byteArray, byteArray.size, true)
            .cueInfos.mapNotNull { it.createThumbnail(uri) }
        } catch (e: SubtitleDecoderException) {
            // Keeping the decoder error as the cause lets the track parser tell format errors from
            // other failures.
            throw IOException(e)
        }
    }
}
