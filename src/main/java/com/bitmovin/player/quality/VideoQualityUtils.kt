/*
 * Reports a video format filtered out of playback as a MediaFiltered source warning, and converts
 * a Format into a VideoQuality.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.utils.TrackLabels
import com.google.android.exoplayer2.Format
import java.util.UUID

internal fun reportFiltered(
    eventEmitter: SourceEventEmitter,
    format: Format
) {
    eventEmitter.emitFilteredWarningEvent(format)
}

private fun SourceEventEmitter.emitFilteredWarningEvent(
    format: Format
) {
    emitWarningEvent(
        SourceEvent.Warning(
            SourceWarningCode.MediaFiltered,
            message = "The video quality with ID ${format.id}, codecs ${format.codecs}, " +
                "width ${format.width}, height ${format.height} and bitrate ${format.bitrate} was " +
                "filtered out of the playback session"
        )
    )
}

internal fun Format.toVideoQuality(sourceConfig: SourceConfig): VideoQuality {
    // A format without an ID gets a new random UUID, so repeated calls for it give different IDs.
    val instanceId = id ?: UUID.randomUUID().toString()
    val videoQuality = VideoQuality(
        id = instanceId,
        label = "${width}x${height}, ${bitrate / 1000}kbps",
        bitrate = bitrate,
        codec = codecs,
        frameRate = frameRate,
        width = width,
        height = height,
    )

    // TrackLabels receives the quality carrying its provisional label and supplies the final one.
    return videoQuality.copy(label = TrackLabels.getLabel(sourceConfig, videoQuality))
}
