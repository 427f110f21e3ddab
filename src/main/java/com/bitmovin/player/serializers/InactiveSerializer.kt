/*
 * Converts the field-less PlayerEvent.Inactive to and from an empty structure. Decoding opens the
 * structure, rejects any element index it meets, closes the structure and returns a new event.
 * Encoding only opens and closes the structure, so the output carries no data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object InactiveSerializer : KSerializer<PlayerEvent.Inactive> {
    /**
     * The descriptor has zero elements, so any index the decoder reports other than DECODE_DONE is
     * unknown.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(PlayerEvent.Inactive::class.qualifiedName ?: "", null, 0)
    override fun deserialize(decoder: Decoder): PlayerEvent.Inactive {
        return decoder.beginStructure(descriptor).let { local1 ->
            if (!local1.decodeSequentially()) {
                local@while (true) {
                    val index = local1.decodeElementIndex(descriptor)
                    if (index == DECODE_DONE) break@local
                    when (index) {
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed even though nothing was read, so the enclosing decoder
            // continues after its end.
            local1.endStructure(descriptor)
            PlayerEvent.Inactive(

            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Inactive) {
            encoder.beginStructure(descriptor).run {
                endStructure(descriptor)
            }
    }
}
