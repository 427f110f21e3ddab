/*
 * Converts PlayerEvent.AdStarted to and from an eight-element structure whose element order is
 * fixed by the descriptor. Reading and writing use the same order, so index n means the same field
 * in both directions. When the decoder decodes sequentially, reading takes all elements in index
 * order; otherwise it loops over whatever indices the input supplies and records each one in a bit
 * mask. The mask then enforces that the first seven elements were present before the event is
 * built. Writing emits the first seven elements unconditionally, and the ad element only when it
 * is non-null or the format asks for defaults.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object AdStartedSerializer : KSerializer<PlayerEvent.AdStarted> {
    /**
     * Elements 0 to 6 are declared non-optional and element 7, "ad", is optional. The indices here
     * must match those used in deserialize and serialize, and the count 8 must match the number of
     * addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdStarted", null, 8
    ).apply {
        addElement("clientType", false)
        addElement("clickThroughUrl", false)
        addElement("indexInQueue", false)
        addElement("duration", false)
        addElement("timeOffset", false)
        addElement("position", false)
        addElement("skipOffset", false)
        addElement("ad", true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdStarted {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var clientType: AdSourceType? = null
        var clickThroughUrl: String? = null
        var indexInQueue = 0
        var duration = 0.0
        var timeOffset = 0.0
        var position: String? = null
        var skipOffset = 0.0
        var ad: Ad? = null
        // Bit mask of the elements that have been read
        var seen = 0
        if (compositeDecoder.decodeSequentially()) {
            // The contextual serializer uses one registered for AdSourceType in the format's
            // serializers module if there is one, otherwise the nullable enum serializer given
            // here. The same construction is repeated at every read and write of element 0, and
            // likewise for Ad at element 7 with a polymorphic fallback.
            clientType = compositeDecoder.decodeNullableSerializableElement(
                desc, 0,
                ContextualSerializer(
                    AdSourceType::class,
                    AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                    emptyArray()
                ),
                null
            )
            // One String serializer instance is shared by the two nullable string elements,
            // clickThroughUrl and position.
            val stringSerializer = String.serializer()
            clickThroughUrl = compositeDecoder.decodeNullableSerializableElement(desc, 1, stringSerializer, null)
            indexInQueue = compositeDecoder.decodeIntElement(desc, 2)
            duration = compositeDecoder.decodeDoubleElement(desc, 3)
            timeOffset = compositeDecoder.decodeDoubleElement(desc, 4)
            position = compositeDecoder.decodeNullableSerializableElement(desc, 5, stringSerializer, null)
            skipOffset = compositeDecoder.decodeDoubleElement(desc, 6)
            ad = compositeDecoder.decodeNullableSerializableElement(
                desc, 7,
                ContextualSerializer(
                    Ad::class,
                    PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                    emptyArray()
                ),
                null
            )
            // Sequential decoding read every index from 0 to 7, so all eight bits are set (0xFF).
            seen = 255
        } else {
            var reading = true
            while (reading) {
                // Indices arrive in whatever order the input has them. An index outside 0 to 7
                // throws UnknownFieldException, and a repeated index overwrites the earlier value
                // while its bit stays set.
                when (val index = compositeDecoder.decodeElementIndex(desc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The value read so far is passed as the previous value for this element.
                        clientType = compositeDecoder.decodeNullableSerializableElement(
                            desc, 0,
                            ContextualSerializer(
                                AdSourceType::class,
                                AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                                emptyArray()
                            ),
                            clientType
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        clickThroughUrl = compositeDecoder.decodeNullableSerializableElement(
                            desc, 1, String.serializer(), clickThroughUrl
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        indexInQueue = compositeDecoder.decodeIntElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        duration = compositeDecoder.decodeDoubleElement(desc, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        timeOffset = compositeDecoder.decodeDoubleElement(desc, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        position = compositeDecoder.decodeNullableSerializableElement(
                            desc, 5, String.serializer(), position
                        )
                        seen = seen or 0x20
                    }
                    6 -> {
                        skipOffset = compositeDecoder.decodeDoubleElement(desc, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        ad = compositeDecoder.decodeNullableSerializableElement(
                            desc, 7,
                            ContextualSerializer(
                                Ad::class,
                                PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                                emptyArray()
                            ),
                            ad
                        )
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required-field check, so a missing field is reported
        // only after the whole object has been consumed.
        compositeDecoder.endStructure(desc)
        // All elements except the optional "ad" are required
        if (127 != (seen and 0x7f)) {
            // Example: input lacking position sets bits 0 to 4 and 6, giving seen 0x5F (95).
            // Masked with 0x7f that is still 95, not 127, so this throws and reports the missing
            // element from the mask against required 127. The ad bit 0x80 is masked off, so it
            // never affects this check.
            throwMissingFieldException(seen, 127, desc)
        }
        // clientType, clickThroughUrl and position may still be null here, since they must be
        // present but the present value may be null. ad stays null unless bit 0x80 was set, so
        // input without "ad" builds the event with a null ad.
        return PlayerEvent.AdStarted(
            clientType,
            clickThroughUrl,
            indexInQueue,
            duration,
            timeOffset,
            position,
            skipOffset,
            if ((seen and 0x80) == 0) null else ad
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdStarted) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(
                descriptor, 0,
                ContextualSerializer(
                    AdSourceType::class,
                    AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                    emptyArray()
                ),
                value.clientType
            )
            val stringSerializer = String.serializer()
            encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.clickThroughUrl)
            encodeIntElement(descriptor, 2, value.indexInQueue)
            encodeDoubleElement(descriptor, 3, value.duration)
            encodeDoubleElement(descriptor, 4, value.timeOffset)
            encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.position)
            encodeDoubleElement(descriptor, 6, value.skipOffset)

            // shouldEncodeElementDefault asks the format whether to write an element holding its
            // default. With formats that skip defaults, a null ad is left out, which matches
            // element 7 being optional on the read side.
            if (shouldEncodeElementDefault(descriptor, 7) || value.ad != null) {
                encodeNullableSerializableElement(
                    descriptor, 7,
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray()
                    ),
                    value.ad
                )
            }
        }
    }
}
