/*
 * Serializable form of ImaAdBreakConfig whose constructor holds every property of the interface,
 * so the plugin can generate its serializer. The single tag and each fallback tag are AdTag values
 * resolved through contextual serializers registered with the format.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultImaAdBreakConfigSurrogate")
internal data class DefaultImaAdBreakConfigSurrogate(
    override val replaceContentDuration: Double?,
    override val id: String,
    override val fallbackTags: Array<@Contextual AdTag>,
    override val position: String,
    override val skippableAfter: Double?,
    @Contextual
    override val tag: AdTag,
) : ImaAdBreakConfig
