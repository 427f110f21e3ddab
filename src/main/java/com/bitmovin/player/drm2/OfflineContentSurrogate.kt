/*
 * Persisted JSON form of offline content that keeps its callbacks as parcel bytes. A missing
 * version decodes as 0, and sourceConfig needs a contextual serializer in the Json used.
 */
package com.bitmovin.player.drm2

import com.bitmovin.player.api.source.SourceConfig

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.offline.persistence.OfflineContentSurrogate")
data class OfflineContentSurrogate(
    val version: Int = 0,
    val contentId: String,
    val rootFolder: String,
    @Contextual val sourceConfig: SourceConfig,
    val parceledCallbacks: ParceledOfflineContentCallbacks
)
