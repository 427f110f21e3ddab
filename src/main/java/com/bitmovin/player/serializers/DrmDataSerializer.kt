/*
 * Has the serialization plugin generate a serializer for the external DrmData class.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.drm.DrmData
import kotlinx.serialization.Serializer

@Serializer(forClass = DrmData::class)
internal object DrmDataSerializer
