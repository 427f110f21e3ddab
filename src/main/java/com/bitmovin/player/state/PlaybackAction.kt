package com.bitmovin.player.state

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.playback.Playback
import com.bitmovin.player.playback.PlayheadChange

/**
 * Store.dispatch routes these to the PlaybackState registered with a null id.
 */
internal sealed class PlaybackAction : Action() {
    /**
     * Has no payload, so every reset dispatches the same instance.
     */
    object ResetAction : PlaybackAction()

    /**
     * Adds a source id.
     */
    data class AddSourceId(val sourceId: String, val index: Int?) : PlaybackAction()
    data class RemoveSourceId(val sourceId: String) : PlaybackAction()
    data class SetActiveSourceId(val sourceId: String) : PlaybackAction()
    data class UpdatePlayback(val playback: Playback) : PlaybackAction()
    data class SetPlaybackVideoQuality(val quality: VideoQuality) : PlaybackAction()
    data class SetPlayheadMode(val playheadMode: PlayheadChange) : PlaybackAction()
    data class SetPlaybackTime(val playbackTime: Double) : PlaybackAction()
}
