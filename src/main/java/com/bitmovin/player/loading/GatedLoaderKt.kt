/*
 * Builds the RebufferGatingCompositeLoader over the given loaders; CompositeLoaderFactory creates
 * each of its composite loaders through this function.
 */
package com.bitmovin.player.loading

import com.google.android.exoplayer2.source.SequenceableLoader

internal fun createGatedLoader(loaders: Array<out SequenceableLoader>): RebufferGatingCompositeLoader {
    return RebufferGatingCompositeLoader(loaders)
}
