/*
 * Helpers that look states up in the store's map and forward each kind of action to the state it
 * targets. Forwarding finds the target through getState, so an action whose state isn't registered
 * is dropped without error.
 */
package com.bitmovin.player.state

import kotlin.reflect.KClass

private fun <T : SourceId<*>> Map<StoreRegistration, SourceId<*>>.lookupState(stateClass: KClass<T>, id: String?): T? {
    // Returns null when no entry exists under this exact class and id.
    return this[StoreRegistration(stateClass, id)] as? T
}

internal fun <T : SourceId<*>> Map<StoreRegistration, SourceId<*>>.findState(stateClass: KClass<T>, id: String?): T? {
    return lookupState(stateClass, id)
}

/**
 * Call this function to dispatch a certain action to the individual states that are
 * affected.
 */
internal fun Store.dispatchSourceAction(action: PlayerAction) {
    action.applySourceAction(this)
}

internal fun Store.dispatchPlaybackAction(action: PlaybackAction) {
    action.applyPlaybackAction(this)
}
internal fun Store.dispatchPlayerAction(action: PlayerSettingCommand) {
    action.applyPlayerAction(this)
}

private fun PlayerAction.applySourceAction(store: Store) {
    // Each source action goes to the SourceState whose id matches the action's sourceId.
    val sourceStore = store.getState(SourceState::class, sourceId)
    sourceStore?.dispatch(this)
}

private fun PlaybackAction.applyPlaybackAction(store: Store) {
    val playbackStore = store.getState(PlaybackState::class, null)
    playbackStore?.dispatch(this)
}

private fun PlayerSettingCommand.applyPlayerAction(store: Store) {
    val playerStore = store.getState(PlayerState::class, null)
    playerStore?.dispatch(this)
}
