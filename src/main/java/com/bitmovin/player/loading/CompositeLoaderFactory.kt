/*
 * Creates each composite loader as a RebufferGatingCompositeLoader, applies the player config's
 * rebuffering flag to it, and keeps the latest one in composedLoader for later buffer queries.
 */
package com.bitmovin.player.loading

import com.bitmovin.player.core.PlayerEnvironment
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.SequenceableLoader

internal class CompositeLoaderFactory(
    private val configService: PlayerEnvironment,
) : CompositeSequenceableLoaderFactory {
    var composedLoader: RebufferGatingCompositeLoader? = null
        private set

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): SequenceableLoader {
        val loader = createGatedLoader(loaders).apply {
            setRebufferingAllowed(configService.playerConfig.adaptationConfig.isRebufferingAllowed)
        }
        // Each call replaces the previous reference, and the flag is read only here, so a loader
        // keeps the value it was created with.
        composedLoader = loader
        return loader
    }
}
