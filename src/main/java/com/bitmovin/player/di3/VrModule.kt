/*
 * Supplies no VR renderer, because the factory always returns null.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.api.vr.VrRenderer

abstract class VrModule {
    companion object {
        fun createVrRenderer(): VrRenderer? {
            return null
        }
    }
}
