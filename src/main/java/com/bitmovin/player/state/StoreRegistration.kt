/*
 * Map key for the store; data-class equality compares both the class and the id.
 */
package com.bitmovin.player.state

import kotlin.reflect.KClass

internal data class StoreRegistration(val stateClass: KClass<out SourceId<*>>, val storeId: String?)
