/*
 * Loads a thumbnail track from a URL, parses it and returns it as one loaded segment, reporting
 * any failure as a source warning instead of throwing. The loader result picks the path: a
 * successful load goes to the parser, and a failed load emits the warning the loader supplied.
 * Parse errors go through handleParseFailure, which chooses the warning code. Every failure path
 * returns an empty list.
 */
package com.bitmovin.player.providers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.thumbnail.LoadResult
import com.bitmovin.player.thumbnail.ThumbnailLoader
import com.bitmovin.player.thumbnail.ThumbnailSegment
import com.bitmovin.player.thumbnail.ThumbnailSource
import com.google.android.exoplayer2.text.SubtitleDecoderException
import java.io.IOException

internal class WebVttThumbnailTrackParser(
    private val loader: ThumbnailLoader,
    private val webVttThumbnailParser: ThumbnailParser,
    private val deficiencyService: SourceEventEmitter,
) {
    suspend fun parse(thumbnailSource: ThumbnailSource.UrlSource): List<ThumbnailSegment> {
        return when (val result = loader.load(thumbnailSource.url)) {
            is LoadResult.LoadSuccess -> {
                try {
                    val loadedTrack = webVttThumbnailParser.parse(result.bytes, thumbnailSource.url)

                    // The whole track becomes one segment; a track with no usable cues still
                    // yields one segment holding an empty list.
                    listOf(ThumbnailSegment.Loaded(loadedTrack))
                } catch (exception: IOException) {
                    handleParseFailure(exception)
                    emptyList()
                }
            }
            is LoadResult.LoadFailure -> {
                deficiencyService.emitWarningEvent((result.warning))
                emptyList()
            }
        }
    }

    private fun handleParseFailure(exception: IOException) {
        // Only an IOException caused by a SubtitleDecoderException counts as an unsupported
        // format; any other IOException from the parser is reported as a loading failure.
        val warning = if (exception.cause is SubtitleDecoderException) {
            ThumbnailLogger.logger.b("Could not parse thumbnail track", exception)
            SourceEvent.Warning(
                SourceWarningCode.UnsupportedCodecOrFormat,
                "Could not parse thumbnail track"
            )
        } else {
            ThumbnailLogger.logger.b("Could not load thumbnail track", exception)
            SourceEvent.Warning(
                SourceWarningCode.ThumbnailLoadingFailed,
                "Could not load thumbnail track"
            )
        }
        deficiencyService.emitWarningEvent(warning)
    }
}
