/*
 * Writes a cue-exit event as a CueEventSurrogate built from the event's cue; reading one back is
 * not supported.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.PlayerEvent
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CueExitSerializer : KSerializer<PlayerEvent.CueExit> {
    /**
     * Reuses the surrogate's element layout but reports its own serial name, so formats see the
     * surrogate's fields.
     */
    override val descriptor = SerialDescriptor("PlayerEvent.CueExit", CueEventSurrogate.serializer().descriptor)

    override fun deserialize(decoder: Decoder): PlayerEvent.CueExit {
        // Any attempt to decode this type ends here with an exception.
        throw NotImplementedException("Deserializing PlayerEvent.CueExit not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueExit) {
        // Fields are copied straight from the cue, except vtt, which CueDataMapper derives from
        // the whole cue.
        val surrogate = CueEventSurrogate(
                start = value.cue.start,
                end = value.cue.end,
                text = value.cue.text,
                html = value.cue.html,
                image = value.cue.image,
                vtt = CueDataMapper.vtt(value.cue))
        // Encoding goes through the surrogate's plugin serializer, so the output field names come
        // from CueEventSurrogate.
        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }
}
