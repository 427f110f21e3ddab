/*
 * Encodes and decodes the picture-in-picture exit event as an empty structure, because the event
 * carries no data.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PictureInPictureExitSerializer: KSerializer<PlayerEvent.PictureInPictureExit> {
    /**
     * The descriptor has zero elements, so encoding writes no fields and decoding accepts none.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureExit", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureExit {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode there are no elements to read, so the structure can be closed at
        // once.
        if (!compositeDecoder.decodeSequentially()) {
            // The event has no fields, so any element index other than "done" is unknown
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // Closing the structure lets the decoder finish reading it before the next value is read.
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.PictureInPictureExit()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureExit) {
        // Opening and then closing right away writes an empty structure, for example {} in JSON.
        encoder.beginStructure(descriptor).also { it.endStructure(descriptor) }
    }
}
