/*
 * Thumbnail lookup result: success with a nullable thumbnail, or failure message.
 */
package com.bitmovin.player.z0

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal sealed class c_2 {
    data class Success(val thumbnail: Thumbnail?) : c_2()
    data class Failure(val message: String) : c_2()
}
