/*
 * Serializable SCTE message entry with a string key and type and an optional string value.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ScteMessageSurrogate")
internal data class ScteMessageSurrogate(
    val key: String,
    val value: String?,
    val type: String
)
