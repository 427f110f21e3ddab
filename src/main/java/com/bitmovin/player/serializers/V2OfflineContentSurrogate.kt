/*
 * Serializable holder of a source configuration, a content ID and a root folder, stored under the
 * short keys "a", "b" and "c". The source configuration is encoded through a contextual serializer
 * from the module.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.V2OfflineContentSurrogate")
internal data class V2OfflineContentSurrogate(
    @SerialName("a")
    @Contextual
    val sourceConfig: SourceConfig,
    @SerialName("b")
    val contentID: String,
    @SerialName("c")
    val rootFolder: String
)
