/*
 * Keeps player-level state as readable state values and applies each PlaybackAction to them in
 * dispatch, one value per action, written through asMutable. Every constructor argument must
 * therefore be a mutable state value, as the defaults are.
 */
package com.bitmovin.player.state

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.playback.PlayerState2 as PlaybackState
import com.bitmovin.player.playback.PlayheadChange

internal class PlayerState2(
    val sourceIds: ReadOnlyState<List<String>>,
    val activeSourceId: ReadOnlyState<String>,
    val playback: ReadOnlyState<PlaybackState> = DefaultMutableStateValue(PlaybackState.Initial),
    val playheadMode: ReadOnlyState<PlayheadChange> = DefaultMutableStateValue(PlayheadChange.None),
    val isPreloadingEnabled: ReadOnlyState<Boolean> = DefaultMutableStateValue(true),
    val playbackVideoQuality: ReadOnlyState<VideoQuality?> = DefaultMutableStateValue(null),
    val playbackTime: ReadOnlyState<Double> = DefaultMutableStateValue(0.0),
) : SourceId<PlaybackAction>() {

    override fun dispatch(action: PlaybackAction) {
        when (action) {
            is PlaybackAction.AddSourceIdAction -> sourceIds.asMutable().update {
                it.toMutableList().apply {
                    // A null index appends, since lastIndex + 1 equals the size: for ["a", "b"]
                    // the ID goes to index 2. An index past the size throws, and duplicates are
                    // not rejected.
                    add(action.index ?: (it.lastIndex + 1), action.sourceId)
                }.toList()
            }

            is PlaybackAction.RemoveSourceIdAction -> sourceIds.asMutable().update {
                // Removes only the first matching ID; an unknown ID leaves the list unchanged, and
                // activeSourceId is not cleared.
                it - action.sourceId
            }

            is PlaybackAction.SetActiveSourceIdAction -> {
                // Throws IllegalArgumentException for an unregistered ID, so sources must be added
                // before being made active.
                require(sourceIds.value.contains(action.sourceId)) {
                    "Active source ID is not part of registered sources"
                }
                activeSourceId.asMutable().update {
                    action.sourceId
                }
            }

            is PlaybackAction.UpdatePlaybackAction -> {
                // A disallowed transition is dropped silently, leaving playback unchanged.
                if (playback.value.isTransitionAllowed(action.playback)) {
                    playback.asMutable().update {
                        action.playback
                    }
                }
            }

            is PlaybackAction.SetPlayheadModeAction -> playheadMode.asMutable().update { action.playheadMode }
            is PlaybackAction.ResetAction -> isPreloadingEnabled.asMutable().update { true }
            is PlaybackAction.SetPlaybackVideoQualityAction -> playbackVideoQuality.asMutable().update { action.quality }
            is PlaybackAction.SetPlaybackTimeAction -> playbackTime.asMutable().update { action.playbackTime }
        }
    }
}
