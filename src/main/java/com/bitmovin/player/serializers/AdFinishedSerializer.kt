/*
 * Turns PlayerEvent.AdFinished into a structure with one optional, nullable element named "ad",
 * and builds the event back from such a structure. Both directions share the descriptor and ask
 * adSerializer for a new serializer on each use, so a contextual serializer registered for Ad
 * takes precedence over the polymorphic fallback. Decoding handles both the sequential and the
 * index-driven protocols. Encoding leaves "ad" out when it is null, unless the format asks for
 * defaults.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AdFinishedSerializer : KSerializer<PlayerEvent.AdFinished> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdFinished") {
        // Marked optional so that input without "ad" still decodes; the deserializer then leaves
        // the ad null.
        element("ad", adSerializer().descriptor, isOptional = true)
    }

    // Contextual serializer for `ad`, falling back to a nullable polymorphic one
    @Suppress("UNCHECKED_CAST")
    private fun adSerializer(): KSerializer<Ad> =
        ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray())

    override fun deserialize(decoder: Decoder): PlayerEvent.AdFinished {
        return decoder.decodeStructure(descriptor) {
            var ad: Ad? = null

            // Formats that decode sequentially deliver element 0 in place, so no index lookup is
            // needed.
            if (decodeSequentially()) { // sequential decoding protocol
                ad = decodeNullableSerializableElement(descriptor, 0, adSerializer())
            } else {
                @Suppress("LoopWithTooManyJumpStatements") // Loop with a 'when'
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // A repeated "ad" key overwrites the earlier result, which is handed to
                        // the serializer as the previous value.
                        0 -> ad = decodeNullableSerializableElement(descriptor, 0, adSerializer(), ad)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // When "ad" was absent, the event is built with a null ad.
            PlayerEvent.AdFinished(
                ad = ad,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdFinished) {
        encoder.encodeStructure(descriptor) {
            // Encode `ad` only if present or defaults are encoded
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(descriptor, 0, adSerializer(), value.ad)
            }
        }
    }
}
