/*
 * Has the serialization plugin generate a serializer for the external StyleConfig class.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.Serializer

@Serializer(forClass = StyleConfig::class)
internal object StyleConfigSerializer
