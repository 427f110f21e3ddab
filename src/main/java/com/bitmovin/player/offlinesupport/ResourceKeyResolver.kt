/*
 * Turns a ResourceIdentifierCallback into a function that resolves a DataSpec's key, or its URI
 * text when no key is set.
 */
@file:JvmName("ResourceKeyResolver")

package com.bitmovin.player.offlinesupport

import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.google.android.exoplayer2.upstream.DataSpec

internal fun createKeyResolver(callback: ResourceIdentifierCallback): (DataSpec) -> String {
    return { dataSpec ->
        val key = dataSpec.key ?: dataSpec.uri.toString()
        callback.resolveIdentifier(key)
    }
}
