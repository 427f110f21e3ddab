/*
 * Adapts a thumbnail parser to ExoPlayer's ParsingLoadable.Parser so that a loader can turn a
 * downloaded response into a list of thumbnails.
 */
package com.bitmovin.player.download

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.io.toByteArray
import com.bitmovin.player.providers.WebVttThumbnailParser
import com.google.android.exoplayer2.upstream.ParsingLoadable
import m6.h_2
import java.io.InputStream

internal class ThumbnailParser(
    private val parser: com.bitmovin.player.providers.ThumbnailParser = WebVttThumbnailParser(h_2())
) : ParsingLoadable.Parser<List<Thumbnail>> {

    override fun parse(uri: Uri, inputStream: InputStream): List<Thumbnail> {
        // The whole stream is read into memory before parsing.
        val data = inputStream.toByteArray()
        val uriStr = uri.toString()
        return parser.parse(data, uriStr)
    }
}
