package com.bitmovin.player.z0

import com.bitmovin.player.a1.k_2
import com.bitmovin.player.t1.e_2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.Representation

internal object b_2 {

    /**
     * Get the thumbnail tile grid of an image representation.
     * A grid means the number of thumbnails stacked horizontally and vertically (x and y axis).
     *
     * @param representation The image representation.
     *
     * @return The number of thumbnails in the x (number of tiles in the horizontal axis)
     * and y (number of tiles in the vertical axis) directions.
     */
    fun a(representation: Representation): Pair<Int, Int> {
        return b(representation)
    }

    /**
     * Both scheme URIs are accepted for the tile essential property.
     */
    private val a = listOf(
        "http://dashif.org/thumbnail_tile",
        "http://dashif.org/guidelines/thumbnail_tile",
    )

    private fun b(representation: Representation): Pair<Int, Int> {
        // The thumbnail tile property holds the number of thumbnails per row and per column.
        val thumbnailTile = representation.essentialProperties.firstOrNull { a.contains(it.schemeIdUri) }
        val tileSizes = thumbnailTile?.value
            ?.let { k_2.b(it) }

        // The first parsed number is tiles per row and the last is tiles per column. If only one
        // number is parsed, both take its value.
        return if (tileSizes != null) {
            Pair(
                tileSizes.first().toInt(),
                tileSizes.last().toInt(),
            )
        } else {
            // A missing or unparsable tile property means the image is one thumbnail.
            Pair(1, 1)
        }
    }

    /**
     * Both bounds are inclusive. An unset duration means the period has no end.
     */
    internal fun a(time: Double, periodStartTime: Double, periodDuration: Long): Boolean {
        return time >= periodStartTime &&
            (
                periodDuration == C.TIME_UNSET ||
                    time <= periodStartTime + e_2.c(periodDuration)
                )
    }
}
