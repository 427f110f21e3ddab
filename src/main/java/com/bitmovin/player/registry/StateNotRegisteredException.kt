/*
 * Thrown when a state class is looked up under an ID that has no registered state.
 */
package com.bitmovin.player.registry

import com.bitmovin.player.state.SourceId
import kotlin.reflect.KClass

internal class StateNotRegisteredException(stateClass: KClass<out SourceId<*>>, id: String?) :
    RuntimeException("No state for ${stateClass.simpleName} with ID $id is registered.")
