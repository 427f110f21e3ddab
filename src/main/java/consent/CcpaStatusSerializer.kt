/*
 * Converts CcpaStatus to and from its constant name as a string for kotlinx.serialization, so the
 * value is encoded as text.
 */
package consent

import consentmodel.CcpaStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CcpaStatusSerializer : KSerializer<CcpaStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CcpaStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CcpaStatus {
        val decoded = decoder.decodeString()
        // The name comparison is exact and case-sensitive. Any string that matches no constant
        // decodes to the lowercase unknown constant instead of throwing.
        return CcpaStatus.values().find { it.name == decoded } ?: CcpaStatus.unknown
    }

    override fun serialize(encoder: Encoder, value: CcpaStatus) {
        encoder.encodeString(value.name)
    }
}
