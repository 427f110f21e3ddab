/*
 * Encodes and decodes a SourceEvent.Loaded as a one-element structure holding its source. Both
 * directions route that element through the same ContextualSerializer for Source. That serializer
 * uses whatever the format's serializers module registers for Source, or otherwise the polymorphic
 * one. Decoding records the element in a bitmask and refuses to build the event when it is
 * missing.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Handle custom serialization for the [SourceEvent.Loaded] event.
 * The [SourceEvent.Loaded.source] is written with a contextual serializer that falls back to
 * polymorphic serialization of [Source].
 */
internal object SourceLoadedEventSerializer : KSerializer<SourceEvent.Loaded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.SourceEvent.Loaded",
            null,
            1
        ).apply {
            // The element is marked non-optional, so input without a source element fails in
            // deserialize.
            addElement("source", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Loaded {
        var source: Source? = null
        // Bit 0 is set once the source has been read
        var seenFields = 0

        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                // Sequential mode reads element 0 exactly once, so there is no earlier value and
                // null is passed as the previous value.
                source = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        Source::class,
                        PolymorphicSerializer(Source::class),
                        emptyArray()
                    ),
                    null
                )
                seenFields = 1
            } else {
                var shouldContinue = true

                while (shouldContinue) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The current source is passed as the previous value, so a format that
                            // merges repeated elements can build on it; the returned value
                            // replaces it either way.
                            source = decodeSerializableElement(
                                descriptor,
                                index,
                                ContextualSerializer(
                                    Source::class,
                                    PolymorphicSerializer(Source::class),
                                    emptyArray()
                                ),
                                source
                            )
                            seenFields = seenFields or 1
                        }
                        CompositeDecoder.DECODE_DONE -> shouldContinue = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }

        // If bit 0 is still clear, the loop reached DECODE_DONE without a source element, for
        // example on an empty object.
        if ((seenFields and 1) != 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }

        return SourceEvent.Loaded(source = source!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Loaded) {
        encoder.beginStructure(descriptor).apply {
            // Encoding uses the same contextual serializer as decoding, so the written form
            // matches what deserialize expects to read.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    Source::class,
                    PolymorphicSerializer(Source::class),
                    emptyArray()
                ),
                value.source
            )
            endStructure(descriptor)
        }
    }
}
