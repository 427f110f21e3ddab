/*
 * Declares a serializable implementation of the IMA ad break interface under a fixed serial name,
 * so that ad breaks can be written and read back as plain data.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * AdTag values go through a contextual serializer and ads are encoded polymorphically, so the
 * serializers module in use must register both; ads falls back to an empty list when the input
 * lacks it.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakSurrogate")
private data class DefaultImaAdBreakSurrogate(
    override val replaceContentDuration: Double?,
    override val id: String,
    override val scheduleTime: Double,
    override val fallbackTags: Array<@Contextual AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    @Contextual
    override val tag: AdTag,
    override val currentFallbackIndex: Int?,
    override val ads: List<@Polymorphic Ad> = mutableListOf(),
) : ImaAdBreak
