/*
 * Wraps marshalled OfflineContentCallbacks bytes in a serializable value class. The secondary
 * constructor marshals them, and deserializeWithSurrogate unmarshals them with the matching
 * creator.
 */
package com.bitmovin.player.drm2

import com.bitmovin.player.util.ParcelUtil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.offline.persistence.ParceledOfflineContentCallbacks")
@JvmInline
value class ParceledOfflineContentCallbacks(val data: ByteArray) {
    constructor(offlineContentCallbacks: OfflineContentCallbacks) : this(ParcelUtil.marshall(offlineContentCallbacks))
}
