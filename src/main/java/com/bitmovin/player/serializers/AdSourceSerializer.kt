/*
 * Has the serialization plugin generate a serializer for the external AdSource class.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdSource
import kotlinx.serialization.Serializer

@Serializer(forClass = AdSource::class)
internal object AdSourceSerializer
