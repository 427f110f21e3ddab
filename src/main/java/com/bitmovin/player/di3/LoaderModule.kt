/*
 * Creates a new Loader instance on each call, with no shared state.
 */
package com.bitmovin.player.di3

import loading.Loader

abstract class LoaderModule {
    companion object {
        fun createLoader(): Loader {
            return Loader()
        }
    }
}
