package com.bitmovin.player.state

import kotlin.reflect.KClass

/**
 * The store holds references to the different state nodes, allows access to states
 * and manages their lifecycle.
 */
interface Store {

    /**
     * Allows to access the states of the store.
     * @param id The id can be used when there are multiple states of the same class
     * @return The state with the given class and id, or null
     */
    fun <T : SourceId<*>> getState(stateClass: KClass<T>, id: String? = null): T?

    /**
     * Same as [getState] but throws [StateNotRegisteredException] in case the state couldn't be found
     * @throws [StateNotRegisteredException]
     */
    fun <T : SourceId<*>> requireState(stateClass: KClass<T>, id: String? = null): T

    /**
     * Removes a state with the given class and id. Does nothing, if the state isn't registered
     */
    fun removeState(stateClass: KClass<out SourceId<*>>, id: String? = null)

    /**
     * Adds a state that can then be accessed with [getState].
     * @throws [StateAlreadyRegisteredException] in case a state of the same class and id is already registered
     */
    fun addState(state: SourceId<*>)

    /**
     * Allows to dispatch [Action]s and recursively all child [Action]s.
     */
    fun dispatch(action: Action)
}
