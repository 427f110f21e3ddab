package com.bitmovin.player.thumbnail

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail

/**
 * Resolves the thumbnail corresponding to a certain point in time.
 *
 * It takes into account the layout of the tiles in the segment.
 */
internal class ThumbnailTileResolver : ThumbnailFactory {
    override fun getThumbnail(
        time: Double,
        tileData: ThumbnailDimensions,
        segmentData: ThumbnailSegment,
    ): Thumbnail {
        // Segment duration is split evenly over all tiles, e.g. 60 s over 5 columns by 4 rows
        // gives 3 s per tile.
        val durationPerTile = segmentData.duration / (tileData.columns * tileData.rows)

        // With 3 s tiles, a time 10 s after segment start gives index 3.
        val tileIndex = ((time - segmentData.startTime) / durationPerTile).toInt()

        val startTime = segmentData.startTime + (tileIndex * durationPerTile)
        val stopTime = segmentData.startTime + ((tileIndex + 1) * durationPerTile)

        // Tiles run row by row: index 7 with 5 columns is column 2, row 1.
        val tileX = (tileIndex % tileData.columns) * tileData.size.width
        val tileY = (tileIndex / tileData.columns) * tileData.size.height

        return Thumbnail(
            startTime,
            stopTime,
            tileX,
            tileY,
            tileData.size.width,
            tileData.size.height,
            Uri.parse(segmentData.url),
            segmentData.url,
        )
    }
}
