/*
 * Holds a thumbnail track in serialized form. url has no default value, while id and default
 * default to null and are left out of the output whenever they are null.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailTrackSurrogate")
internal data class ThumbnailTrackSurrogate(
    val url: String?,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val id: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val default: Boolean? = null,
)
