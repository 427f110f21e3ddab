/*
 * Writes a RemoteControlConfig as a flat structure of string entries. The receiver stylesheet URL
 * comes first, but only when it is set and not overridden. Every custom receiver config entry
 * follows. A descriptor is built on each call so element names match the actual keys, while the
 * structure is opened and closed with RemoteControlConfigData's descriptor. Decoding is not
 * supported.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.casting.RemoteControlConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

internal object RemoteControlConfigSerializer : KSerializer<RemoteControlConfig> {

    override val descriptor: SerialDescriptor = RemoteControlConfigData.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RemoteControlConfig) {
        // A custom receiver config entry with the same key takes precedence over the stylesheet URL
        val hasReceiverStylesheetUrl = value.receiverStylesheetUrl != null
            && !value.customReceiverConfig.containsKey("receiverStylesheetUrl")

        // Element names come from this per-value descriptor, so element indices must follow the
        // same order as the encode steps below: the stylesheet URL first, then the keys in map
        // iteration order.
        val deserializedDescriptor = buildClassSerialDescriptor("RemoteControlConfigSerializer") {
            if (hasReceiverStylesheetUrl) {
                element("receiverStylesheetUrl", serializer<String>().descriptor)
            }

            value.customReceiverConfig.keys.forEach { key ->
                element(key, serializer<String>().descriptor)
            }
        }

        RemoteControlConfigData.serializer().descriptor.run dataDescriptor@{
            encoder.beginStructure(this)
                .run {
                    // For example, a set URL plus keys a and b gives indices 0, 1 and 2. With the
                    // URL absent or overridden, a and b take indices 0 and 1.
                    var index = 0

                    if (hasReceiverStylesheetUrl) {
                        encodeStringElement(
                            deserializedDescriptor,
                            index++,
                            value.receiverStylesheetUrl.toString(),
                        )
                    }

                    value.customReceiverConfig.keys.forEach { key ->
                        encodeStringElement(
                            deserializedDescriptor,
                            index++,
                            value.customReceiverConfig[key].toString(),
                        )
                    }

                    endStructure(this@dataDescriptor)
                }
        }
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing RemoteControlConfig not implemented")
    }
}
