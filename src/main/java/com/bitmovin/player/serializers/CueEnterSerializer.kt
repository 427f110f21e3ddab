/*
 * Writes a cue-enter player event by copying the cue's start, end, text, HTML and image into a
 * CueEventSurrogate, adds VTT data from CueDataMapper, and encodes that surrogate. Decoding always
 * throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {

    /**
     * Reuses the surrogate's element layout under its own serial name, so the descriptor matches
     * what serialize writes.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueEnter", CueEventSurrogate.serializer().descriptor)

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) {
        val surrogate = CueEventSurrogate(
            value.cue.start,
            value.cue.end,
            value.cue.text,
            value.cue.html,
            value.cue.image,
            CueDataMapper.vtt(value.cue)
        )
        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PlayerEvent.CueEnter not implemented")
    }
}
