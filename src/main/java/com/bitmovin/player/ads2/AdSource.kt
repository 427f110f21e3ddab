/*
 * Resolves a controller's current source type, giving Unknown when it has no sources, and holds
 * CompositeAdLoader's logger.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdSourceType

internal val AdItemController.adSourceType
    get() = when {
        adItem.sources.isEmpty() -> AdSourceType.Unknown
        else -> adItem.sources[adIndex].type
    }

internal val logger: vx.a_2 = vx.b_2.i(CompositeAdLoader::class.java)
