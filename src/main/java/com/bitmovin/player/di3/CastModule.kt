/*
 * Obtains the Cast framework context by delegating entirely to the given component factory, which
 * receives the Android context unchanged.
 */
package com.bitmovin.player.di3

import android.content.Context
import com.bitmovin.player.scope.ComponentFactory
import com.google.android.gms.cast.framework.CastContext

/**
 * Being abstract, it cannot be instantiated, so it is used only through its companion.
 */
abstract class CastModule {
    companion object {
        fun createCastContext(dependencyCreator: ComponentFactory, context: Context): CastContext {
            return dependencyCreator.getCastContext(context)
        }
    }
}
