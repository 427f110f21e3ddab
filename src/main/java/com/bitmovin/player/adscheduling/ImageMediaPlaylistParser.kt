/*
 * Turns a thumbnail source into one thumbnail list per stream. parse resolves each stream's
 * playlist URI against the base directory, loads every playlist through the loader on the IO
 * dispatcher, and pairs each result with its stream. It then hands the bytes to
 * parseImageMediaPlaylist on the default dispatcher. Load failures are emitted as errors and
 * skipped, and parse failures become warning events. Only streams that load and parse reach the
 * returned list, each tagged with its stream resolution.
 */
package com.bitmovin.player.adscheduling

import android.net.Uri
import com.bitmovin.player.adscheduling.ParseResult.ParseFailure
import com.bitmovin.player.adscheduling.ParseResult.ParseSuccess
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.Resolution
import com.bitmovin.player.scope.AttributesParser
import com.bitmovin.player.scope.toUri
import com.bitmovin.player.thumbnail.LoadResult.LoadFailure
import com.bitmovin.player.thumbnail.LoadResult.LoadSuccess
import com.bitmovin.player.thumbnail.ThumbnailLoader
import com.bitmovin.player.thumbnail.ThumbnailSource
import com.bitmovin.player.thumbnail.ThumbnailTrack.ThumbnailSegmentResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext

/**
 * Parses M3U8 Image Media Playlists for timestamped Image Media elements.
 * Fetches M3U playlist data and parses it into a list of Thumbnails; one for every quality level.
 */
internal class ImageMediaPlaylistParser(
    private val scopeProvider: CoroutineScopeProvider,
    private val loader: ThumbnailLoader,
    private val deficiencyService: SourceEventEmitter,
    private val hlsManifestParser: AttributesParser
) {

    /**
     * Fetches and parses the image media playlist for the provided [ThumbnailSource],
     * and returns a list of thumbnails in the parsed segments.
     */
    suspend fun parse(
        thumbnailSource: ThumbnailSource.ImageSource
    ): List<ThumbnailSegmentResult> = withContext(scopeProvider.dispatchers.io) {
        val baseUri = thumbnailSource.baseUri.toUri()
        // The base directory keeps everything up to and including the last "/", so relative stream
        // URIs resolve next to the source. For example, ".../thumbs/master.m3u8" gives
        // ".../thumbs/".
        val baseDirectory = ThumbnailPlaylistUtils.getDirectory(baseUri)
        // fetch
        val loadRequests = thumbnailSource.segments.map { streamInfo ->
            val segmentUri = streamInfo.uri.toUri()
            val fullSegmentUri = ThumbnailPlaylistUtils.resolveUri(segmentUri, baseDirectory)
            loadAsync(fullSegmentUri)
        }

        // awaitAll keeps request order, so zipping with the same segments list pairs each byte
        // array with the stream that requested it.
        val loadResults = loadRequests.awaitAll().zip(thumbnailSource.segments)
        // parse
        val thumbnailPerStream = mutableListOf<ThumbnailSegmentResult>()
        loadResults.forEach { (data, streamInfo) ->
            // skip streams whose playlist failed to load
            if (data == null) return@forEach

            val uri = streamInfo.uri.toUri()
            val segmentDirectory = ThumbnailPlaylistUtils.getDirectory(uri)
            // The stream's own directory, resolved against the base directory, becomes the base
            // for the image URIs listed inside that stream's playlist.
            val fullSegmentUri = ThumbnailPlaylistUtils.resolveUri(segmentDirectory, baseDirectory)

            val streamResolution = streamInfo.resolution
            val parseResult = parseImageMediaPlaylist(fullSegmentUri, streamResolution, data)

            when (parseResult) {
                is ParseFailure -> {
                    // A malformed stream only emits a warning, and the remaining streams are still
                    // processed.
                    deficiencyService.emitWarningEvent(parseResult.warning)
                }
                is ParseSuccess -> {
                    thumbnailPerStream.add(ThumbnailSegmentResult(parseResult.segments, streamInfo.resolution))
                }
            }
        }

        return@withContext thumbnailPerStream
    }

    /**
     * A failed load does not throw here: the failure is emitted as an error and the result is
     * null, which parse drops.
     */
    private suspend fun loadAsync(uri: Uri): Deferred<ByteArray?> {
        return withContext(scopeProvider.dispatchers.io) {
            async {
                val uriString = uri.toString()
                when (val thumbnailData = loader.load(uriString)) {
                    is LoadSuccess -> thumbnailData.bytes
                    is LoadFailure -> {
                        deficiencyService.emitError(thumbnailData.error)
                        null
                    }
                }
            }
        }
    }

    private suspend fun parseImageMediaPlaylist(baseUri: Uri, resolution: Resolution, data: ByteArray): ParseResult {
        return withContext(scopeProvider.dispatchers.default) {
            val buffer = p6.e0()
            buffer.M(data)

            // The first item must carry the #EXTM3U header, or the whole playlist is rejected with
            // a warning before any tag is read.
            val initialLine = buffer.p()
            if (initialLine == null || !initialLine.trim().startsWith("#EXTM3U")) {
                return@withContext ParseFailure(
                    SourceEvent.Warning(
                        SourceWarningCode.UnsupportedCodecOrFormat,
                        "Missing playlist header.",
                    )
                )
            }

            // Tags seen before a URI line accumulate in currentThumbnail. Each URI line closes one
            // segment whose start is the running sum of earlier durations, so EXTINF 10 followed
            // by EXTINF 4 gives segments starting at 0 and 10.
            var ended = false
            var startTime = 0.0
            var currentThumbnail = ThumbnailSegment()
            val thumbnailSegments = mutableListOf<MediaPlaylistSegment>()
            while (!ended) {
                // A null result ends the loop, so a playlist without #EXT-X-ENDLIST is still
                // accepted up to its last line.
                val line = buffer.p() ?: break
                val value = line.trim()
                if (value.isBlank()) continue
                when {
                    value.startsWith("#EXT-X-PLAYLIST-TYPE") -> {
                        // EVENT and unknown types are rejected. A playlist without this tag is
                        // never checked and is treated like VOD.
                        if (ThumbnailPlaylistUtils.parsePlaylistType(value) != PLAYLIST_TYPE_VOD) {
                            return@withContext ParseFailure(
                                SourceEvent.Warning(
                                    SourceWarningCode.UnsupportedCodecOrFormat,
                                    "Only VOD playlist type is supported.",
                                )
                            )
                        }
                    }

                    value.startsWith("#EXT-X-GAP") -> currentThumbnail.isGap = true

                    // parseExtInfDuration throws on a non-numeric value, and nothing here catches
                    // it.
                    value.startsWith("#EXTINF") -> currentThumbnail.duration = ThumbnailPlaylistUtils.parseExtInfDuration(value)

                    value.startsWith("#EXT-X-TILES") -> currentThumbnail.tiles = ThumbnailPlaylistUtils.parseImageStreamTag(hlsManifestParser, value)

                    // Any non-blank line not starting with "#" is a segment URI. Unrecognised tags
                    // match no branch and are ignored.
                    !value.startsWith("#") -> {
                        thumbnailSegments.add(
                            MediaPlaylistSegment(
                                start = startTime,
                                duration = currentThumbnail.duration,
                                isGap = currentThumbnail.isGap,
                                uri = value,
                                tiles = currentThumbnail.tiles,
                            )
                        )

                        // Gap segments still advance startTime, so later segments keep their
                        // positions on the timeline.
                        startTime += currentThumbnail.duration
                        // The reset keeps gap, duration and tiles from leaking into the next
                        // segment.
                        currentThumbnail = ThumbnailSegment()
                    }

                    // Lines after ENDLIST are never read.
                    value.startsWith("#EXT-X-ENDLIST") -> ended = true
                }
            }

            // Each segment expands to zero thumbnails (gap), one (no tiles) or several (tiled),
            // all resolved against this stream's directory.
            val thumbnails = thumbnailSegments.flatMap { segment ->
                ThumbnailPlaylistUtils.createThumbnails(segment, resolution, baseUri)
            }
            return@withContext ParseSuccess(thumbnails)
        }
    }
}
