/*
 * Plugin-serialized holder of a frame's raw bytes, id and type, recorded under a fixed serial
 * name.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.BinaryFrameSurrogate")
internal data class BinaryFrameSurrogate(val data: ByteArray, val id: String, val type: String)
