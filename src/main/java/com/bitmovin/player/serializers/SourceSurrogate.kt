/*
 * Serializable pair of a source id and its config, whose SourceConfig is resolved through the
 * contextual serializer registered in the serializers module.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceSurrogate")
internal data class SourceSurrogate(private val id: String, @Contextual private val config: SourceConfig)
