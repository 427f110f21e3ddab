/*
 * Maps a ClearKeyConfigEntry to a structure with a required string key and an optional, nullable
 * string kid, and back. Decoding reads both elements in order, or in any order through an index
 * loop, and tracks which arrived in a bitmask before requiring the key and building the entry.
 * Encoding always writes the key and writes the kid only when it is set or when the format wants
 * defaults.
 */
package com.bitmovin.player.serializers

import android.annotation.TargetApi
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Custom serializer for [ClearKeyConfigEntry].
 */
@TargetApi(21)
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {
    /**
     * Index 0 is key and index 1 is kid; the true flag marks kid as optional, so its bit is never
     * checked.
     */
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.drm.ClearKeyConfigEntry", null, 2).apply {
            addElement("key", false)
            addElement("kid", true)
        }

    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry {
        var key: String? = null
        var kid: String? = null

        var decodedFields = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                key = decodeStringElement(descriptor, 0)
                // kid goes through a nullable serializer so an explicit null in the input is
                // accepted, whereas key uses the non-null string decoder.
                kid = decodeNullableSerializableElement(descriptor, 1, String.serializer())

                // 3 sets both bits, since sequential mode provides every element.
                decodedFields = 3
            } else {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    when (index) {
                        0 -> {
                            key = decodeStringElement(descriptor, 0)
                            decodedFields = decodedFields or 1
                        }
                        1 -> {
                            kid = decodeNullableSerializableElement(descriptor, 1, String.serializer(), kid)
                            decodedFields = decodedFields or 2
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // An entry with only kid gives mask 2, and 2 and 1 is 0, so this throws for the missing
        // key.
        if (1 != (decodedFields and 1)) {
            throwMissingFieldException(decodedFields, 1, descriptor)
        }

        return ClearKeyConfigEntry(key!!, kid)
    }

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.key)

            // A null kid is left out of the output unless defaults are to be encoded, and it
            // decodes back to null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.kid != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.kid)
            }
        }
    }
}
