/*
 * Small helpers over PlayerStore2: an unchecked cast from read-only to mutable state, dispatching
 * several commands in order, and picking which volume applies.
 */
package com.bitmovin.player.state

import com.bitmovin.player.model.ConnectionState

/**
 * The cast throws ClassCastException unless the runtime object is a MutableState2.
 */
internal fun <T> ReadOnlyState<T>.asMutable(): MutableState2<T> = castToMutable()

private fun <T> ReadOnlyState<T>.castToMutable(): MutableState2<T> = this as MutableState2<T>

private fun PlayerStore2.dispatchEach(vararg actions: PlayerSettingCommand) {
    actions.forEach { dispatch(it) }
}

internal fun PlayerStore2.dispatchAll(vararg actions: PlayerSettingCommand) {
    dispatchEach(*actions)
}

/**
 * Remote volume applies only while the remote connection is Connected; any other state falls back
 * to local volume.
 */
internal fun PlayerStore2.localOrRemoteVolume() =
    if (remoteConnection.value == ConnectionState.Connected) {
        remoteVolume.value
    } else {
        localVolume.value
    }
