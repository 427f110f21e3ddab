/*
 * Declares a single-method contract that turns downloaded bytes and their source URI into
 * thumbnails, failing with IOException.
 */
package com.bitmovin.player.providers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import java.io.IOException

internal fun interface ThumbnailParser {

    @Throws(IOException::class)
    fun parse(byteArray: ByteArray, uri: String): List<Thumbnail>
}
