/*
 * Actions aimed at the playback state; the store sends each one to the PlaybackState registered
 * with a null id, and drops it if none is registered.
 */
package com.bitmovin.player.state

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.playback.PlayerState2 as Playback
import com.bitmovin.player.playback.PlayheadChange

internal sealed class PlaybackAction : Action() {
    /**
     * A singleton with no payload, unlike the other actions, which each carry the value to apply.
     */
    object ResetAction : PlaybackAction()

    /**
     * Adds a source id.
     */
    data class AddSourceIdAction(val sourceId: String, val index: Int?) : PlaybackAction()
    data class RemoveSourceIdAction(val sourceId: String) : PlaybackAction()
    data class SetActiveSourceIdAction(val sourceId: String) : PlaybackAction()
    data class UpdatePlaybackAction(val playback: Playback) : PlaybackAction()
    data class SetPlaybackVideoQualityAction(val quality: VideoQuality) : PlaybackAction()
    data class SetPlayheadModeAction(val playheadMode: PlayheadChange) : PlaybackAction()
    data class SetPlaybackTimeAction(val playbackTime: Double) : PlaybackAction()
}
