/*
 * Reads and writes SourceEvent.DurationChanged as a two-element structure of doubles, with "from"
 * at index 0 and "to" at index 1 in both directions. When the decoder decodes sequentially,
 * reading takes both in order. Otherwise it loops over the supplied indices and records each in a
 * bit mask, which must be complete before the event is built.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object DurationChangedSerializer : KSerializer<SourceEvent.DurationChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DurationChanged", null, 2
    ).apply {
        addElement("from", false)
        addElement("to", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DurationChanged {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var from = 0.0
        var to = 0.0
        // Bit mask of the elements that have been read
        var seen = 0
        if (compositeDecoder.decodeSequentially()) {
            from = compositeDecoder.decodeDoubleElement(desc, 0)
            to = compositeDecoder.decodeDoubleElement(desc, 1)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Any index other than 0 or 1 throws UnknownFieldException, and a repeated index
                // keeps the last value read.
                when (val index = compositeDecoder.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        from = compositeDecoder.decodeDoubleElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        to = compositeDecoder.decodeDoubleElement(desc, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(desc)
        // Example: input with only "to" gives seen 2; 2 and 3 is 2, not 3, so
        // throwMissingFieldException reports "from" as missing. Both elements are required, so the
        // 0.0 initial values are never returned on their own.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, desc)
        }
        return SourceEvent.DurationChanged(from, to)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DurationChanged) {
        encoder.encodeStructure(descriptor) {
            // Neither element is optional, so both are always written, in index order.
            encodeDoubleElement(descriptor, 0, value.from)
            encodeDoubleElement(descriptor, 1, value.to)
        }
    }
}
