/*
 * Converts the audio playback quality change event to and from a two-element structure with
 * kotlinx.serialization. Both qualities are written and read through a contextual serializer, so
 * the format's serializers module decides how an AudioQuality is encoded. The descriptor fixes
 * element 0 as sourceQuality and element 1 as targetQuality, and deserialize and serialize both
 * address elements by these indexes. Decoding records which elements arrived in a bit mask and
 * rejects input that lacks either one, even though each value may be null.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged> {

    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged") {
        // deserialize's when branches and serialize's index arguments both rely on this element
        // order, so swapping these two lines would swap the qualities on a round trip.
        element("sourceQuality", ContextualSerializer(AudioQuality::class).descriptor)
        element("targetQuality", ContextualSerializer(AudioQuality::class).descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        var sourceQuality: AudioQuality? = null
        var targetQuality: AudioQuality? = null
        // bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // Sequential decoding happens only when the format promises every element in
            // descriptor order, so both are read directly and the mask is set to 3 without
            // checking.
            if (decodeSequentially()) {
                sourceQuality = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), null)
                targetQuality = decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class), null)
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The current value is passed as the previous value, so a repeated key
                            // reaches the decoder together with what was read before.
                            sourceQuality = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), sourceQuality)
                            seen = seen or 1
                        }
                        1 -> {
                            targetQuality = decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class), targetQuality)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Bit 1 marks sourceQuality and bit 2 marks targetQuality. For input holding only
        // sourceQuality, seen is 1 and 1 and 3 is 1, so the missing-field error names
        // targetQuality. An explicit null still sets its bit and passes.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The value read from element 0, which serialize fills from oldAudioQuality, goes in as
        // the first constructor argument.
        return PlayerEvent.AudioPlaybackQualityChanged(sourceQuality, targetQuality)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // AudioQuality is written through contextual serializers
            @OptIn(ExperimentalSerializationApi::class)
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), value.oldAudioQuality)

            @OptIn(ExperimentalSerializationApi::class)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class), value.newAudioQuality)
        }
    }
}
