/*
 * Encodes an AdvertisingConfig by copying its schedule and IMA UI elements into
 * AdvertisingConfigSurrogate and writing that with the surrogate's generated serializer. The
 * descriptor is taken from the same surrogate serializer, so the declared shape always matches
 * what serialize writes.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import exceptions.NotImplementedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {
    override val descriptor: SerialDescriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedException("Deserializing AdvertisingConfig not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        // The schedule is handed whole to ScheduleSurrogate, while imaUiElements is copied as it
        // is.
        val surrogate = AdvertisingConfigSurrogate(
            schedule = ScheduleSurrogate(value.schedule),
            imaUiElements = value.imaUiElements
        )

        encoder.encodeSerializableValue(AdvertisingConfigSurrogate.serializer(), surrogate)
    }
}
