/*
 * Helpers for the image playlist parser that split URIs into directories, resolve relative URIs,
 * read EXTINF, PLAYLIST-TYPE and tile tags, and expand a parsed segment into thumbnails. The
 * public functions delegate to private implementations. Tile parsing reads RESOLUTION, LAYOUT and
 * DURATION through the supplied attribute parser and throws MissingTagException when one is
 * absent.
 */
package com.bitmovin.player.adscheduling

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.scope.AttributesParser
import com.bitmovin.player.scope.Resolution
import com.bitmovin.player.scope.toUri

/**
 * These are the attribute keys read from an #EXT-X-TILES tag.
 */
private const val ATTR_RESOLUTION = "RESOLUTION"
private const val ATTR_LAYOUT = "LAYOUT"
private const val ATTR_DURATION = "DURATION"

/**
 * These are the values returned by parsePlaylistType; any tag value other than VOD or EVENT maps
 * to INVALID.
 */
internal const val PLAYLIST_TYPE_INVALID = 0
internal const val PLAYLIST_TYPE_VOD = 1
internal const val PLAYLIST_TYPE_EVENT = 2

/**
 * Utility functions for parsing playlists.
 */
internal object ThumbnailPlaylistUtils {
    /**
     * Extracts the directory path by truncating after the last "/" in the provided path
     */
    fun getDirectory(
        fromUri: Uri,
    ): Uri = getDirectoryPath(fromUri)

    fun parsePlaylistType(
        fromLine: String,
    ): Int = parsePlaylistTypeValue(fromLine)

    private fun parseFirstDuration(inputLine: String): Double {
        val tagValue = inputLine.split(",").first().tagValue()
        return tagValue.toDouble()
    }

    private fun parsePlaylistTypeValue(inputLine: String): Int {
        return when (inputLine.tagValue()) {
            "VOD" -> PLAYLIST_TYPE_VOD
            "EVENT" -> PLAYLIST_TYPE_EVENT
            else -> PLAYLIST_TYPE_INVALID
        }
    }

    fun parseImageStreamTag(
        hlsManifestParser: AttributesParser,
        inputStreamTag: String,
    ): ImageStreamInfo = parseImageStreamTagAttributes(hlsManifestParser, inputStreamTag)

    private fun parseImageStreamTagAttributes(hlsManifestParser: AttributesParser, inputStreamTag: String): ImageStreamInfo {
        val attributes = hlsManifestParser.parseAttributes(inputStreamTag.tagValue())
        // A missing or unparsable resolution, a missing layout or a missing duration throws
        // MissingTagException, which parseImageMediaPlaylist does not catch.
        val resolutionString = attributes[ATTR_RESOLUTION] ?: throw MissingTagException(ATTR_RESOLUTION)
        val resolution = resolutionString.parseResolution() ?: throw MissingTagException(ATTR_RESOLUTION)
        val layoutString = attributes[ATTR_LAYOUT] ?: throw MissingTagException(ATTR_LAYOUT)
        val layoutNumbers = layoutString.splitDimensions()
        // The layout pair is built from the first and last numbers, and toInt throws on
        // non-integers. buildThumbnails uses first as the column count and second as the row
        // count.
        val layout = layoutNumbers.first().toInt() to layoutNumbers.last().toInt()
        val durationValue = attributes[ATTR_DURATION] ?: throw MissingTagException(ATTR_DURATION)
        val duration = durationValue.toDouble()

        return ImageStreamInfo(resolution, layout, duration)
    }

    /**
     * Parse the duration of the 'EXTINF' tag
     */
    fun parseExtInfDuration(
        inputLine: String,
    ): Double = parseFirstDuration(inputLine)

    fun resolveUri(
        inputSegmentUri: Uri,
        baseDirectory: Uri,
    ): Uri = resolveAgainstBase(inputSegmentUri, baseDirectory)

    fun createThumbnails(
        segment: MediaPlaylistSegment,
        fallbackResolution: Resolution,
        baseUri: Uri,
    ) = buildThumbnails(segment, fallbackResolution, baseUri)

    private fun resolveAgainstBase(inUri: Uri, baseUrl: Uri): Uri {
        // Uri.isAbsolute is true when a scheme is present, and such URIs are returned unchanged.
        // Relative URIs have their encoded path appended to the base, and their own query and
        // fragment replace the base's.
        return if (!inUri.isAbsolute) {
            baseUrl
                .buildUpon()
                .appendEncodedPath(inUri.encodedPath)
                .encodedQuery(inUri.encodedQuery)
                .encodedFragment(inUri.encodedFragment)
                .build()
        } else {
            inUri
        }
    }

    /**
     * Extracts the directory path by truncating after the last "/" in the provided path
     */
    private fun getDirectoryPath(fromUri: Uri): Uri {
        val lastSeparatorIndex = fromUri.toString().lastIndexOf("/")
        val directory: String = if (lastSeparatorIndex < 0) "" else fromUri.toString().substring(0..lastSeparatorIndex)
        return directory.toUri()
    }

    private fun buildThumbnails(
        segment: MediaPlaylistSegment,
        fallbackResolution: Resolution,
        baseUri: Uri,
    ): List<Thumbnail> {
        // Gap segments produce no thumbnails.
        if (segment.isGap) return emptyList()
        val thumbnails = mutableListOf<Thumbnail>()
        val fullSegmentUri = resolveUri(segment.uri.toUri(), baseUri)
        val tiles = segment.tiles

        if (tiles != null) {
            // Tiles are walked row by row, left to right, each covering tiles.duration seconds.
            // The walk stops once the covered time reaches the segment duration, so unused
            // trailing tiles are skipped. For example, layout 3x2 with tile duration 5, segment
            // start 100 and duration 20 gives four thumbnails, from 100–105 up to 115–120. The
            // fourth sits at x=0 with y equal to one tile height.
            var currentTimeElapsed = 0.0
            for (row in 0 until tiles.layout.second) {
                for (col in 0 until tiles.layout.first) {
                    val tileStart = segment.start + currentTimeElapsed
                    val tileEnd = segment.start + currentTimeElapsed + tiles.duration
                    val x = col * tiles.tileSize.width
                    val y = row * tiles.tileSize.height
                    val width = tiles.tileSize.width
                    val height = tiles.tileSize.height
                    val uri = fullSegmentUri

                    thumbnails.add(Thumbnail(tileStart, tileEnd, x, y, width, height, uri, uri.toString()))
                    currentTimeElapsed += tiles.duration

                    if (currentTimeElapsed >= segment.duration) {
                        return thumbnails
                    }
                }
            }
        } else {
            // Without a tiles tag, the whole image becomes one thumbnail spanning the segment,
            // sized by the fallback resolution passed in from the stream.
            val thumbnailStart = segment.start
            val thumbnailEnd = segment.start + segment.duration
            val width = fallbackResolution.width
            val height = fallbackResolution.height
            val uri = fullSegmentUri

            thumbnails.add(Thumbnail(thumbnailStart, thumbnailEnd, 0, 0, width, height, uri, uri.toString()))
        }
        return thumbnails
    }
}
