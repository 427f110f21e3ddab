/*
 * Converts GranularState to and from its constant name as a string for kotlinx.serialization, so
 * JSON carries a text value.
 */
package consent

import consentdata.GranularState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GranularStateSerializer : KSerializer<GranularState> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("GranularState", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): GranularState {
        val decoded = decoder.decodeString()
        // The comparison is case-sensitive. Any name that matches no constant decodes to NONE, so
        // an unexpected value never makes deserialization fail.
        return GranularState.values().find { it.name == decoded } ?: GranularState.NONE
    }

    override fun serialize(encoder: Encoder, value: GranularState) {
        encoder.encodeString(value.name)
    }
}
