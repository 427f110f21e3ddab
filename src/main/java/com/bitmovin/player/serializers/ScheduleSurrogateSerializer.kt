/*
 * Writes a ScheduleSurrogate as an object whose keys are the positions of its ad items, each
 * encoded with AdItemSerializer; reading one back throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {
    /**
     * Element-less placeholder: serialize builds its own descriptor per value, because the number
     * of keys depends on the schedule's length.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {}

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ScheduleSurrogate not implemented")
    }

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        // One descriptor element per scheduled ad item, named by its index
        val descriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            // For three items this yields elements "0", "1" and "2"; an empty schedule gives an
            // empty structure.
            value.schedule.forEachIndexed { index, _ ->
                element(index.toString(), AdItemSerializer.descriptor)
            }
        }

        val compositeEncoder = encoder.beginStructure(descriptor)
        value.schedule.forEachIndexed { index, adItem ->
            compositeEncoder.encodeSerializableElement(descriptor, index, AdItemSerializer, adItem)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
