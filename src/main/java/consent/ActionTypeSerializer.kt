/*
 * Converts ActionType to and from its integer code for kotlinx.serialization, so the value is
 * encoded as a plain number rather than an enum name.
 */
package consent

import consentmodel.ActionType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ActionTypeSerializer : KSerializer<ActionType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ActionType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): ActionType {
        val decodeInt = decoder.decodeInt()
        // This searches the constants in declaration order, so the first match wins. Any integer
        // that matches no code decodes to UNKNOWN instead of throwing.
        return ActionType.values().find { it.code == decodeInt } ?: ActionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ActionType) {
        encoder.encodeInt(value.code)
    }
}
