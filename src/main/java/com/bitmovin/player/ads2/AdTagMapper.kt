/*
 * Turns an ad item's sources into AdTag values: the source at adIndex becomes the tag, and the
 * sources after it become fallback tags.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType

internal fun toFallbackTags(adItem: AdItemController): Array<AdTag> {
    return buildFallbackTags(adItem)
}

/**
 * Skips the current source and every source before it. For example, with four sources and adIndex
 * 1, sources 2 and 3 become fallbacks. An adIndex at or past the last source gives an empty array.
 */
private fun buildFallbackTags(adItem: AdItemController): Array<AdTag> {
    return adItem.adItem.sources
        .drop(adItem.adIndex + 1)
        .map { toAdTag(it) }
        .toTypedArray()
}

internal fun toAdTag(
    source: AdSource,
    sourceAdTagType: AdTagType? = null,
): AdTag {
    return createAdTag(source, sourceAdTagType)
}

/**
 * Every source type currently maps to Unknown.
 */
private fun toAdTagType(sourceType: AdSourceType): AdTagType {
    return when (sourceType) {
        AdSourceType.Ima -> AdTagType.Unknown
        AdSourceType.Unknown -> AdTagType.Unknown
        AdSourceType.Progressive -> AdTagType.Unknown
    }
}

private fun createAdTag(
    source: AdSource,
    sourceAdTagType: AdTagType?,
): AdTag {
    // An explicitly given type wins; otherwise the type is derived from the source's own type.
    return AdTag(
        url = source.tag,
        type = sourceAdTagType ?: toAdTagType(source.type),
    )
}
