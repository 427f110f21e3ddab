/*
 * Builds a new ad view container, constructed with a null argument, on each call.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.ads2.AdViewGroupContainer

class ComponentModule {

    fun createSourceHolder(): AdViewGroupContainer {
        return AdViewGroupContainer(null)
    }
}
