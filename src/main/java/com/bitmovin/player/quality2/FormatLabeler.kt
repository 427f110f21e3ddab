/*
 * Supplies a display label for a track format, or null when there is none.
 */
package com.bitmovin.player.quality2

import com.google.android.exoplayer2.Format

internal interface FormatLabeler {
    fun getLabel(format: Format): String?
}
