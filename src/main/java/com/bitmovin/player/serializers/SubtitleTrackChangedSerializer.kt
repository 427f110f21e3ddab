/*
 * Converts a subtitle-track change event to and from a two-element structure whose entries,
 * sourceSubtitle and targetSubtitle, carry the old and new track. The track values themselves are
 * written and read by whatever SubtitleTrack serializer the format's serializers module supplies
 * at runtime. Decoding rebuilds the event only after both entries have been seen, either read in
 * fixed order or collected by looping over the indices the format reports.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes both subtitle tracks of the event through contextual serializers.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleTrackChangedSerializer : KSerializer<SourceEvent.SubtitleTrackChanged> {
    /**
     * Element order matters: index 0 holds the old track and index 1 the new one, and serialize
     * and deserialize both rely on these positions.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged") {
            element("sourceSubtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor)
            element("targetSubtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor)
        }

    /**
     * Each call writes element 0 and then element 1, the same order the sequential branch of
     * deserialize reads them in.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackChanged) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.oldSubtitleTrack,
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.newSubtitleTrack,
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackChanged {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var oldSubtitleTrack: SubtitleTrack? = null
        var newSubtitleTrack: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seen: Int
        // Formats that report sequential decoding deliver every element in declared order, so both
        // are read directly and the mask is set to 3 without a loop.
        if (compositeDecoder.decodeSequentially()) {
            oldSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                null,
            )
            newSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                null,
            )
            seen = 3
        } else {
            seen = 0
            var decoding = true
            while (decoding) {
                // Otherwise the format names each element by index until DECODE_DONE; any index
                // other than 0 or 1 aborts with SerializationException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // key is handed what an earlier occurrence produced.
                        oldSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            oldSubtitleTrack,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            newSubtitleTrack,
                        )
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both keys are mandatory even though their values may be null: input holding only
        // sourceSubtitle leaves seen at 1, 1 and 3 gives 1, not 3, and throwMissingFieldException
        // reports targetSubtitle as missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.SubtitleTrackChanged(oldSubtitleTrack, newSubtitleTrack)
    }
}
