/*
 * Picks the raw date-range tag lines out of a playlist by prefix and keeps their order for later
 * parsing.
 */
package com.bitmovin.player.factory

import com.google.android.exoplayer2.source.hls.playlist.g_2

internal object DateRangeTags {
    fun extractDateRangeTags(playlist: g_2): List<String> {
        return playlist.filterDateRangeTags()
    }

    /**
     * Returns all HLS tags starting with `#EXT-X-DATERANGE`.
     */
    private fun g_2.filterDateRangeTags(): List<String> {
        return b
            .filter { tag -> tag.startsWith("#EXT-X-DATERANGE") }
    }
}
