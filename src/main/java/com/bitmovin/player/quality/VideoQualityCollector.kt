/*
 * Ignores repeats of the selected quality. Otherwise it invalidates the track selection, emits a
 * change event, and then stores the new quality.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.coroutines.flow.FlowCollector

internal class VideoQualityCollector(
    private val processor: SelectedVideoQualityProcessor
) : FlowCollector<VideoQuality> {

    override suspend fun emit(value: VideoQuality) {
        if (value == processor.selectedQuality) {
            return
        }

        processor.trackSelector.invalidateSelection()

        // After a connection, the event starts from the default quality, because the connect step
        // reported default as current.
        val oldValue = if (processor.connected) {
            processor.connected = false
            VideoQualityDefaults.DEFAULT_QUALITY
        } else {
            processor.selectedQuality
        }

        processor.notifyQualityChanged(oldValue, value)
        processor.selectedQuality = value
    }
}
