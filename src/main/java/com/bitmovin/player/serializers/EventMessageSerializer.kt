/*
 * Serializes an emsg EventMessage by copying its fields into an EventMessageSurrogate and encoding
 * that with the surrogate's generated serializer; decoding throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventMessageSerializer : KSerializer<EventMessage> {
    /**
     * The descriptor is borrowed from the surrogate so it matches the structure serialize emits.
     */
    override val descriptor: SerialDescriptor = EventMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing EventMessage not implemented")
    }

    override fun serialize(encoder: Encoder, value: EventMessage) {
        // Inside run, a plain value would resolve to the serialize parameter rather than the
        // message's own value property, hence this.value below.
        val surrogate = value.run {
            // The message's type is written as the surrogate's type.
            EventMessageSurrogate(
                schemeIdUri = schemeIdUri,
                value = this.value,
                durationMs = durationMs,
                id = id,
                messageData = messageData,
                type = type,
            )
        }
        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), surrogate)
    }
}
