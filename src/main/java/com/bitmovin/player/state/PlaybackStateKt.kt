/*
 * Holds playback-state helpers: a table of allowed state transitions, a hook that runs an action
 * on each non-null active source ID, and play and pause commands on the store that dispatch the
 * new state and emit events depending on whether playback was active before.
 */
package com.bitmovin.player.state

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.playback.PlayerState2 as PlaybackState
import com.bitmovin.player.playback.isActive
import kotlinx.coroutines.flow.filterNotNull

/**
 * Unchecked cast that throws ClassCastException if the instance is not a MutableStateValue, so
 * only states created as mutable values may be passed here.
 */
internal fun <T> ReadOnlyState<T>.asMutable(): MutableStateValue<T> = this as MutableStateValue<T>

/**
 * Returns whether playbackUpdate may follow this state; Initial is accepted from any state, while
 * Paused to Playing is refused, as it must pass through Play.
 */
internal fun PlaybackState.isTransitionAllowed(playbackUpdate: PlaybackState): Boolean {
    val current = this
    return when (playbackUpdate) {
        PlaybackState.Stalled ->
            current == PlaybackState.Play ||
                current == PlaybackState.Playing

        PlaybackState.Playing ->
            current == PlaybackState.Play ||
                current == PlaybackState.Stalled

        PlaybackState.Play ->
            current == PlaybackState.Initial ||
                current == PlaybackState.Paused ||
                current == PlaybackState.Finished

        PlaybackState.Paused ->
            current == PlaybackState.Play ||
                current == PlaybackState.Stalled ||
                current == PlaybackState.Playing

        PlaybackState.Finished ->
            current == PlaybackState.Play ||
                current == PlaybackState.Playing

        PlaybackState.Initial -> true
    }
}

internal suspend fun PlayerState2.onActiveSourceIdChange(
    action: suspend (String) -> Unit
) {
    // Never returns normally, since collecting a StateFlow does not complete; cancel the calling
    // coroutine to stop it.
    activeSourceId.stateFlow.filterNotNull().collect(action)
}

/**
 * Starts/resumes the playback.
 *
 * In case the playback was not active before, the [PlayerEvent.Play] event is emitted.
 */
internal fun Store.play(
    eventEmitter: PlayerEventEmitter,
) {
    val playerState = requireState<PlayerState2>()
    // Read before dispatching, so the check sees the state prior to Play.
    val wasActive = playerState.playback.value.isActive
    dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Play))
    if (!wasActive) {
        eventEmitter.emit(PlayerEvent.Play(playerState.playbackTime.value))
    }
}

/**
 * Pauses the playback.
 *
 * In case the playback was active before, the [PlayerEvent.Paused] event is emitted.
 *
 * @param isCast whether the [PlayerEvent.CastPaused] event is emitted as well
 */
internal fun Store.pause(
    eventEmitter: PlayerEventEmitter,
    isCast: Boolean,
) {
    val playerState = requireState<PlayerState2>()
    // Read before dispatching, so Paused and CastPaused are emitted only when pausing from an
    // active state.
    val wasActive = playerState.playback.value.isActive
    dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Paused))
    if (wasActive) {
        eventEmitter.emit(PlayerEvent.Paused(playerState.playbackTime.value))
        if (isCast) {
            eventEmitter.emit(PlayerEvent.CastPaused())
        }
    }
}
