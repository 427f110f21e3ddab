/*
 * Converts the FullscreenDisabled event to and from an empty structure. The descriptor declares
 * zero elements, serialize writes nothing between the structure's start and end, and deserialize
 * only checks that no element follows before returning a new event.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object FullscreenDisabledSerializer : KSerializer<PlayerEvent.FullscreenDisabled> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenDisabled {
        val composite = decoder.beginStructure(descriptor)
        // In sequential mode there is nothing to read, so only the index-based path needs the
        // check.
        if (!composite.decodeSequentially()) {
            // The structure has no elements, so anything but the end is unknown
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // A fresh instance is created on every decode because the event carries no decoded data.
        return PlayerEvent.FullscreenDisabled()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenDisabled) {
        encoder.encodeStructure(descriptor) {}
    }
}
