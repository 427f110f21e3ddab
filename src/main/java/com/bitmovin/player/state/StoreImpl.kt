/*
 * Keeps states in a map keyed by runtime class and source id, under a fair read-write lock: reads
 * share the lock, while adds and removes hold it exclusively. Dispatch takes no lock and routes
 * actions to states found through getState.
 */
package com.bitmovin.player.state

import com.bitmovin.player.registry.StateAlreadyRegisteredException
import com.bitmovin.player.registry.StateNotRegisteredException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

internal class StoreImpl : Store {
    private val lock = ReentrantReadWriteLock(true)
    private val states: MutableMap<StoreRegistration, SourceId<*>> = mutableMapOf()

    override fun addState(state: SourceId<*>) = lock.write {
        // The key uses the runtime class, so lookups must pass that exact class; a null source id
        // is a valid key.
        val storeRegistration = StoreRegistration(state::class, state.sourceId)
        if (states.containsKey(storeRegistration)) {
            throw StateAlreadyRegisteredException(state, state.sourceId)
        }
        states[storeRegistration] = state
    }

    override fun <T : SourceId<*>> getState(stateClass: KClass<T>, id: String?) = lock.read {
        states.findState(stateClass, id)
    }

    override fun <T : SourceId<*>> requireState(stateClass: KClass<T>, id: String?) = lock.read {
        states.findState(stateClass, id) ?: throw StateNotRegisteredException(stateClass, id)
    }

    override fun removeState(stateClass: KClass<out SourceId<*>>, id: String?) = lock.write {
        // Taking the read lock inside getState while holding the write lock is allowed for a
        // ReentrantReadWriteLock.
        if (getState(stateClass, id) != null) {
            states.remove(StoreRegistration(stateClass, id))
        }
    }

    override fun dispatch(action: Action) {
        // Only the first matching branch runs; an action that matches none still has its children
        // dispatched.
        when (action) {
            is PlayerSettingCommand -> dispatchPlayerAction(action)
            is PlaybackAction -> dispatchPlaybackAction(action)
            is PlayerAction -> dispatchSourceAction(action)
        }
        action.children.forEach { dispatch(it) }
    }
}
