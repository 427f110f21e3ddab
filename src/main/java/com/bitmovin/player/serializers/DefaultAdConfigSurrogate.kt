/*
 * Serializable AdConfig implementation that holds only an optional replaceContentDuration, under a
 * fixed serial name.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultAdConfigSurrogate")
internal data class DefaultAdConfigSurrogate(
    override val replaceContentDuration: Double?
) : AdConfig
