/*
 * Holds the shared logger and the rule that decides, from a player window and the tweaks config,
 * whether HLS image-playlist parsing is skipped.
 */
package com.bitmovin.player.thumbnail

import com.bitmovin.player.api.TweaksConfig
import com.google.android.exoplayer2.Timeline

internal val logger: vx.a_2 = vx.b_2.i(DefaultThumbnailService::class.java)

internal object ThumbnailUtils {

    // Returns true, meaning the caller skips parsing, only for a live window when the live parsing
    // tweak is off; a non-live window always yields false.
    fun shouldParseImagePlaylist(
        window: Timeline.Window,
        tweaksConfig: TweaksConfig,
    ) = isLiveImageParsingDisabled(window, tweaksConfig)

    private fun isLiveImageParsingDisabled(
        window: Timeline.Window,
        tweaksConfig: TweaksConfig,
    ) = window.isLive && !tweaksConfig.enableImageMediaPlaylistThumbnailParsingForLive
}
