/*
 * Turns ExoPlayer formats into AudioQuality objects and emits a MediaFiltered source warning for
 * formats that were dropped. Both public calls hand off to private extension functions, so callers
 * never need an emitter or Format receiver in scope.
 */
package com.bitmovin.player.audio2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.utils.TrackLabels
import com.google.android.exoplayer2.Format
import java.util.UUID

internal object AudioQualityFactory {

    fun reportFiltered(emitter: SourceEventEmitter, format: Format) {
        emitter.emitFilteredWarning(format)
    }

    fun createAudioQuality(format: Format, config: SourceConfig): AudioQuality =
        format.buildAudioQuality(config)

    private fun SourceEventEmitter.emitFilteredWarning(format: Format) {
        emitWarningEvent(
            SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                "The audio quality with ID ${format.id}, language ${format.language}, codecs " +
                    "${format.codecs} and bitrate ${format.bitrate} was filtered out of the source",
            ),
        )
    }

    private fun Format.buildAudioQuality(sourceConfig: SourceConfig): AudioQuality {
        // A format without an id gets a random UUID, so the same format yields a different id on
        // each call.
        val id = id ?: UUID.randomUUID().toString()
        // Integer division truncates, e.g. a bitrate of 128500 gives "128kbps".
        val label = "${bitrate / 1000}kbps"
        val quality = AudioQuality(
            id = id,
            label = label,
            bitrate = bitrate,
            codec = codecs,
        )
        // The fallback label is set first so the quality passed to TrackLabels.getLabel2 already
        // carries it; the returned label then replaces it in a copy.
        return quality.copy(label = TrackLabels.getLabel2(sourceConfig, quality))
    }
}
