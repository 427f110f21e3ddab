/*
 * Converts PlayerConfig to and from any kotlinx.serialization format by hand rather than through a
 * generated serializer. The descriptor declares ten optional elements with indices 0 to 9, and
 * both deserialize and serialize address elements by those same indices, so the descriptor order,
 * the when branches and the encode blocks must stay aligned. Nested configs go through
 * ContextualSerializer with no fallback, so the format's serializers module must provide a
 * serializer for each of them. NetworkConfig has no element: it is never written, and decoding
 * always rebuilds it from its defaults.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object PlayerConfigSerializer : KSerializer<PlayerConfig> {
    /**
     * Elements are read in whatever order the decoder yields their indices, and each value is
     * stored in a local. An element that never appears leaves its local null, which is then
     * replaced by a default instance when the result is built. If an element appears twice, the
     * later value wins, because the earlier one is passed in only as the previous value.
     */
    override fun deserialize(decoder: Decoder): PlayerConfig {
        // The key is the only field that stays nullable in the result and gets no default.
        var key: String? = null
        var styleConfig: StyleConfig? = null
        var playbackConfig: PlaybackConfig? = null
        var licensingConfig: LicensingConfig? = null
        var advertisingConfig: AdvertisingConfig? = null
        var remoteControlConfig: RemoteControlConfig? = null
        var adaptationConfig: AdaptationConfig? = null
        var liveConfig: LiveConfig? = null
        var tweaksConfig: TweaksConfig? = null
        var bufferConfig: BufferConfig? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // DECODE_DONE ends the loop. Any index outside 0..9, including the unknown-name
                // marker a decoder may return, throws instead of being skipped.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> key = decodeNullableSerializableElement(descriptor, 0, String.serializer(), key)
                    // A ContextualSerializer with a null fallback looks up the StyleConfig
                    // serializer in the decoder's serializers module at decode time. If none is
                    // registered, decoding fails.
                    1 -> styleConfig = decodeSerializableElement(
                        descriptor, 1, ContextualSerializer(StyleConfig::class, null, emptyArray()), styleConfig
                    )
                    2 -> playbackConfig = decodeSerializableElement(
                        descriptor, 2, ContextualSerializer(PlaybackConfig::class, null, emptyArray()), playbackConfig
                    )
                    3 -> licensingConfig = decodeSerializableElement(
                        descriptor, 3, ContextualSerializer(LicensingConfig::class, null, emptyArray()), licensingConfig
                    )
                    4 -> advertisingConfig = decodeSerializableElement(
                        descriptor, 4, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()), advertisingConfig
                    )
                    5 -> remoteControlConfig = decodeSerializableElement(
                        descriptor, 5, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()), remoteControlConfig
                    )
                    6 -> adaptationConfig = decodeSerializableElement(
                        descriptor, 6, ContextualSerializer(AdaptationConfig::class, null, emptyArray()), adaptationConfig
                    )
                    7 -> liveConfig = decodeSerializableElement(
                        descriptor, 7, ContextualSerializer(LiveConfig::class, null, emptyArray()), liveConfig
                    )
                    8 -> tweaksConfig = decodeSerializableElement(
                        descriptor, 8, ContextualSerializer(TweaksConfig::class, null, emptyArray()), tweaksConfig
                    )
                    9 -> bufferConfig = decodeSerializableElement(
                        descriptor, 9, ContextualSerializer(BufferConfig::class, null, emptyArray()), bufferConfig
                    )
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        // Example: input with only "key" and "live" yields that key and the decoded LiveConfig,
        // with every other config default-constructed, including NetworkConfig.
        return PlayerConfig(
            key = key,
            styleConfig = styleConfig ?: StyleConfig(),
            playbackConfig = playbackConfig ?: PlaybackConfig(),
            licensingConfig = licensingConfig ?: LicensingConfig(),
            advertisingConfig = advertisingConfig ?: AdvertisingConfig(),
            remoteControlConfig = remoteControlConfig ?: RemoteControlConfig(),
            adaptationConfig = adaptationConfig ?: AdaptationConfig(),
            networkConfig = NetworkConfig(),
            liveConfig = liveConfig ?: LiveConfig(),
            tweaksConfig = tweaksConfig ?: TweaksConfig(),
            bufferConfig = bufferConfig ?: BufferConfig(),
        )
    }

    /**
     * The element names are the wire keys, for example "remotecontrol" in lower case. Indices
     * follow declaration order, so live is 7 right after adaptation at 6. Inserting an element
     * shifts every later index, and deserialize and serialize must then be changed to match.
     * Marking every element optional lets formats such as Json accept input that omits any of
     * them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.PlayerConfig") {
        // The nullable descriptor lets an explicit null for key be accepted as well as an absent
        // one.
        element("key", String.serializer().nullable.descriptor, isOptional = true)
        element("style", ContextualSerializer(StyleConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("playback", ContextualSerializer(PlaybackConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("licensing", ContextualSerializer(LicensingConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("advertising", ContextualSerializer(AdvertisingConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("remotecontrol", ContextualSerializer(RemoteControlConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("adaptation", ContextualSerializer(AdaptationConfig::class, null, emptyArray()).descriptor, isOptional = true)
        // NetworkConfig is not serialized; deserialization always uses its defaults
        element("live", ContextualSerializer(LiveConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("tweaks", ContextualSerializer(TweaksConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("buffer", ContextualSerializer(BufferConfig::class, null, emptyArray()).descriptor, isOptional = true)
    }

    /**
     * Each element is written only when the format asks for defaults to be encoded, or when the
     * value differs from a freshly constructed default instance. The comparison uses equals.
     * Example: a config with only a key set and every other part left at its defaults encodes just
     * "key", unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        encoder.encodeStructure(descriptor) {
            // A null key counts as the default, so it is omitted unless defaults are requested, in
            // which case an explicit null is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
            }

            // A new StyleConfig is built on every call just to compare against it, and the same
            // pattern applies to each block below.
            if (shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig()) {
                encodeSerializableElement(
                    descriptor, 1, ContextualSerializer(StyleConfig::class, null, emptyArray()), value.styleConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig()) {
                encodeSerializableElement(
                    descriptor, 2, ContextualSerializer(PlaybackConfig::class, null, emptyArray()), value.playbackConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig()) {
                encodeSerializableElement(
                    descriptor, 3, ContextualSerializer(LicensingConfig::class, null, emptyArray()), value.licensingConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 4) || value.advertisingConfig != AdvertisingConfig()) {
                encodeSerializableElement(
                    descriptor, 4, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()), value.advertisingConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 5) || value.remoteControlConfig != RemoteControlConfig()) {
                encodeSerializableElement(
                    descriptor, 5, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()), value.remoteControlConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 6) || value.adaptationConfig != AdaptationConfig()) {
                encodeSerializableElement(
                    descriptor, 6, ContextualSerializer(AdaptationConfig::class, null, emptyArray()), value.adaptationConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig()) {
                encodeSerializableElement(
                    descriptor, 7, ContextualSerializer(LiveConfig::class, null, emptyArray()), value.liveConfig
                )
            }

            if (shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig()) {
                encodeSerializableElement(
                    descriptor, 8, ContextualSerializer(TweaksConfig::class, null, emptyArray()), value.tweaksConfig
                )
            }

            // Buffer is the last element at index 9; there is no block for NetworkConfig, matching
            // the descriptor.
            if (shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig()) {
                encodeSerializableElement(
                    descriptor, 9, ContextualSerializer(BufferConfig::class, null, emptyArray()), value.bufferConfig
                )
            }
        }
    }
}
