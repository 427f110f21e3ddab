/*
 * Mutable IMA ad break config whose fields can be set directly or filled from a scheduled ad item.
 * When filled from an item, skippableAfter starts null. The item's adIndex must lie within its
 * sources, or reading the current source throws.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import java.util.UUID

/**
 * Left open so that DefaultImaAdBreak can extend it and share these fields.
 */
internal open class DefaultImaAdBreakConfig(
    override var id: String,
    override var position: String,
    override var skippableAfter: Double?,
    override var tag: AdTag,
    override var fallbackTags: Array<AdTag>,
    override var replaceContentDuration: Double?,
) : ImaAdBreakConfig {
    /**
     * Builds the config from the scheduled ad item's current source, using a random id.
     */
    internal constructor(
        scheduledAdItem: AdItemController,
        adTagType: AdTagType?,
    ) : this(
        id = UUID.randomUUID().toString(),
        position = scheduledAdItem.adItem.position,
        skippableAfter = null,
        tag = toAdTag(sourceAdTagType = adTagType, source = scheduledAdItem.adItem.sources[scheduledAdItem.adIndex]),
        fallbackTags = toFallbackTags(scheduledAdItem),
        replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration,
    )
}
