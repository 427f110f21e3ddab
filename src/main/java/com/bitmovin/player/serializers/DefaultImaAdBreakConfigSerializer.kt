/*
 * Encodes a DefaultImaAdBreakConfig by copying its six fields into a
 * DefaultImaAdBreakConfigSurrogate, then writing that surrogate with the surrogate's generated
 * serializer.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.ads2.DefaultImaAdBreakConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import tt.o_2

object DefaultImaAdBreakConfigSerializer : KSerializer<DefaultImaAdBreakConfig> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize
     * actually writes.
     */
    override val descriptor = DefaultImaAdBreakConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultImaAdBreakConfig {
        throw o_2("Deserializing DefaultImaAdBreakConfig is not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreakConfig) {
        val surrogate = DefaultImaAdBreakConfigSurrogate(
            position = value.position,
            skippableAfter = value.skippableAfter,
            replaceContentDuration = value.replaceContentDuration,
            id = value.id,
            fallbackTags = value.fallbackTags,
            tag = value.tag,
        )
        // Because this delegates to the generated serializer, field names and order follow the
        // surrogate's declaration.
        encoder.encodeSerializableValue(DefaultImaAdBreakConfigSurrogate.serializer(), surrogate)
    }
}
