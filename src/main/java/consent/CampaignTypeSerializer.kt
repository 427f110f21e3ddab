/*
 * Writes CampaignType as its constant name and reads it back by exact name match.
 */
package consent

import campaign.CampaignType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CampaignTypeSerializer : KSerializer<CampaignType> {
    override val descriptor =
        PrimitiveSerialDescriptor("CampaignType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CampaignType {
        val decoded = decoder.decodeString()
        // The comparison is case-sensitive. Any string that matches no name, including a
        // differently cased one, decodes to GDPR instead of throwing.
        return CampaignType.values().find { it.name == decoded } ?: CampaignType.GDPR
    }

    override fun serialize(encoder: Encoder, value: CampaignType) {
        encoder.encodeString(value.name)
    }
}
