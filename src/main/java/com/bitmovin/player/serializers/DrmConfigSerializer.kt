/*
 * Converts DrmConfig to and from DrmConfigSurrogate. When serializing, a ClearKeyConfig passes
 * null for the first two constructor arguments and supplies its entries as a list. Any other
 * DrmConfig passes its licenseUrl and httpHeaders instead. When deserializing, the presence of
 * clearkey chooses ClearKeyConfig, and everything else becomes a WidevineConfig.
 */
package com.bitmovin.player.serializers

import android.annotation.SuppressLint
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DrmConfigSerializer : KSerializer<DrmConfig> {
    override val descriptor: SerialDescriptor = DrmConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DrmConfig) {
        val data: DrmConfigSurrogate = when (value) {
            is ClearKeyConfig -> DrmConfigSurrogate(null, null, value.entries.toList())
            else -> DrmConfigSurrogate(value.licenseUrl, value.httpHeaders)
        }

        encoder.encodeSerializableValue(DrmConfigSurrogate.serializer(), data)
    }

    @SuppressLint("NewApi")
    override fun deserialize(decoder: Decoder): DrmConfig {
        val data = decoder.decodeSerializableValue(DrmConfigSurrogate.serializer())

        return when {
            // A surrogate with clearkey set yields a ClearKeyConfig even if widevine data is also
            // present.
            data.clearkey != null -> {
                ClearKeyConfig(
                    *data.clearkey.toTypedArray(),
                )
            }
            else -> {
                // When widevine is absent, both the license URL and the headers end up null.
                // Headers are turned from a list into a map by name, so with duplicate names the
                // last entry wins; for example, two "Auth" headers keep only the second value.
                WidevineConfig(data.widevine?.licenseUrl).also { config ->
                    config.httpHeaders = data.widevine?.headers
                        ?.associate { it.name to it.value }
                        ?.toMutableMap()
                }
            }
        }
    }
}
