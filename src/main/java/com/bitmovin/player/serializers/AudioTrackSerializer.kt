/*
 * Encodes an AudioTrack by copying its fields into an AudioTrackSurrogate and handing that to the
 * surrogate's generated serializer, so output follows the surrogate's schema.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AudioTrackSerializer : KSerializer<AudioTrack> {

    /**
     * Reusing the surrogate's descriptor keeps the declared format identical to what serialize
     * actually writes.
     */
    override val descriptor = AudioTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing AudioTrack is not implemented")
    }

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        // Fields are passed positionally, so their order must match the surrogate constructor.
        val surrogate = AudioTrackSurrogate(value.url, value.label, value.id, value.isDefault, value.language, value.roles)
        encoder.encodeSerializableValue(AudioTrackSurrogate.serializer(), surrogate)
    }
}
