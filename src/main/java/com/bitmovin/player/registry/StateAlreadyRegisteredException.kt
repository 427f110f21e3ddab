/*
 * Thrown when a state of the given kind is registered twice under one ID.
 */
package com.bitmovin.player.registry

import com.bitmovin.player.state.SourceId

internal class StateAlreadyRegisteredException(state: SourceId<*>, id: String?) :
    RuntimeException("A state for ${state::class.simpleName} with ID $id is already registered.")
