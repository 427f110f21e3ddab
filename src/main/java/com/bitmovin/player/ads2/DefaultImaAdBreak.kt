/*
 * Models an ad break that adds a schedule time, the index of the fallback in use and its ads to
 * the config fields it inherits from DefaultImaAdBreakConfig. The secondary constructors all end
 * in the primary one. The item-based constructor first builds a config from the scheduled item's
 * current source, then reads that config's fields. The schedule time comes from the item's
 * resolved time against the content duration.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig

/**
 * Each instance gets its own new empty list of ads unless one is passed in.
 */
internal class DefaultImaAdBreak(
    id: String,
    override var scheduleTime: Double,
    replaceContentDuration: Double?,
    fallbackTags: Array<AdTag>,
    position: String,
    skippableAfter: Double?,
    tag: AdTag,
    override var currentFallbackIndex: Int?,
    override val ads: List<Ad> = mutableListOf(),
) : DefaultImaAdBreakConfig(
    id,
    position,
    skippableAfter,
    tag,
    fallbackTags,
    replaceContentDuration,
), ImaAdBreak {

    /**
     * Copies every field from the config; the schedule time and fallback index are passed in
     * separately.
     */
    constructor(imaAdBreakConfig: ImaAdBreakConfig, scheduleTime: Double, currentFallbackIndex: Int?) : this(
        id = imaAdBreakConfig.id,
        scheduleTime = scheduleTime,
        replaceContentDuration = imaAdBreakConfig.replaceContentDuration,
        fallbackTags = imaAdBreakConfig.fallbackTags,
        position = imaAdBreakConfig.position,
        skippableAfter = imaAdBreakConfig.skippableAfter,
        tag = imaAdBreakConfig.tag,
        currentFallbackIndex = currentFallbackIndex,
    )

    /**
     * Builds a minimal break with no fallback tags, no skip offset, no content replacement and no
     * fallback in use.
     */
    constructor(id: String, scheduleTime: Double, position: String, tag: AdTag) : this(
        id = id,
        scheduleTime = scheduleTime,
        replaceContentDuration = null,
        fallbackTags = emptyArray(),
        position = position,
        skippableAfter = null,
        tag = tag,
        currentFallbackIndex = null,
    )

    /**
     * The config is built from the item's current source, and the fallback index is derived from
     * the item's adIndex.
     */
    internal constructor(
        scheduledAdItem: AdItemController,
        contentDuration: Double,
        adTagType: AdTagType?,
    ) : this(
        imaAdBreakConfig = DefaultImaAdBreakConfig(scheduledAdItem, adTagType),
        scheduleTime = scheduledAdItem.resolveAdTime(contentDuration),
        currentFallbackIndex = computeFallbackIndex(scheduledAdItem),
    )

    companion object {
        // The first source is the primary tag; every later one is a fallback.
        private fun computeFallbackIndex(scheduledAdItem: AdItemController): Int? {
            return if (scheduledAdItem.adIndex == 0) {
                null
            } else {
                // For example, adIndex 3 gives fallback index 2, because the primary source is not
                // counted among the fallbacks.
                scheduledAdItem.adIndex - 1
            }
        }
    }
}
