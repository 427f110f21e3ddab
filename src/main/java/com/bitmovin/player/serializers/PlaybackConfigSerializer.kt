/*
 * Converts PlaybackConfig to and from a nine-element structure in which every element is optional
 * and has a fixed default. Decoding fills typed locals, tracks in a nine-bit mask which indexes
 * appeared, then builds the config and substitutes a default for each absent element. Encoding
 * compares each property with the same default and skips matching values unless the format asks
 * for defaults. A round trip through a format that omits defaults therefore restores the original
 * values. The default literals appear in both directions and must stay in step.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.media.MediaFilter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [PlaybackConfig]. Elements that are absent while decoding fall back to their
 * default values, and elements holding their default value are only encoded when the format asks for it.
 */
internal object PlaybackConfigSerializer : KSerializer<PlaybackConfig> {
    /**
     * The true flag makes each element optional, so its absence is not an error. Indexes 0 to 8
     * map in order to mask bits 1, 2, 4 and so on up to 256.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(PlaybackConfig::class.qualifiedName ?: "", null, 9).apply {
        addElement("autoplay", true)
        addElement("muted", true)
        addElement("timeShift", true)
        addElement("videoCodecPriority", true)
        addElement("audioCodecPriority", true)
        addElement("tunneledPlaybackEnabled", true)
        addElement("seekMode", true)
        addElement("audioFilter", true)
        addElement("videoFilter", true)
    }
    override fun deserialize(decoder: Decoder): PlaybackConfig {
        // Bit mask of the elements seen. The boolean locals start at false and the others at null
        // until decoded.
        var seen1 = 0
        var element0 = false
        var element1 = false
        var element2 = false
        var element3: List<String>? = null
        var element4: List<String>? = null
        var element5 = false
        var element6: SeekMode? = null
        var element7: MediaFilter? = null
        var element8: MediaFilter? = null

        decoder.beginStructure(descriptor).let { local1 ->
            if (local1.decodeSequentially()) {
                // Sequential mode reads all nine elements in order and sets the mask to 511, which
                // has every bit from 1 to 256 set, so no default is applied.
                element0 = local1.decodeBooleanElement(descriptor,
                    0)
                element1 = local1.decodeBooleanElement(descriptor,
                    1)
                element2 = local1.decodeBooleanElement(descriptor,
                    2)
                element3 = local1.decodeSerializableElement(descriptor,
                    3,
                    ArrayListSerializer(StringSerializer),
                    null)
                element4 = local1.decodeSerializableElement(descriptor,
                    4,
                    ArrayListSerializer(StringSerializer),
                    null)
                element5 = local1.decodeBooleanElement(descriptor,
                    5)
                element6 = local1.decodeSerializableElement(descriptor,
                    6,
                    EnumSerializer(SeekMode::class.qualifiedName ?: "", SeekMode.values()),
                    null)
                element7 = local1.decodeSerializableElement(descriptor,
                    7,
                    EnumSerializer(MediaFilter::class.qualifiedName ?: "", MediaFilter.values()),
                    null)
                element8 = local1.decodeSerializableElement(descriptor,
                    8,
                    EnumSerializer(MediaFilter::class.qualifiedName ?: "", MediaFilter.values()),
                    null)
                seen1 = 511
            } else {
                local@while (true) {
                    // Indexes may arrive in any order. Each branch stores its value and ORs in its
                    // bit, and DECODE_DONE ends the loop.
                    when (val index = local1.decodeElementIndex(descriptor)) {
                        0 -> {
                            element0 = local1.decodeBooleanElement(descriptor,
                                0)
                            seen1 = seen1 or 1
                        }
                        1 -> {
                            element1 = local1.decodeBooleanElement(descriptor,
                                1)
                            seen1 = seen1 or 2
                        }
                        2 -> {
                            element2 = local1.decodeBooleanElement(descriptor,
                                2)
                            seen1 = seen1 or 4
                        }
                        3 -> {
                            // The list already decoded is passed as previousValue, so a repeated
                            // videoCodecPriority key lets the list serializer start from it
                            // instead of from nothing.
                            element3 = local1.decodeSerializableElement(descriptor,
                                3,
                                ArrayListSerializer(StringSerializer),
                                element3)
                            seen1 = seen1 or 8
                        }
                        4 -> {
                            element4 = local1.decodeSerializableElement(descriptor,
                                4,
                                ArrayListSerializer(StringSerializer),
                                element4)
                            seen1 = seen1 or 16
                        }
                        5 -> {
                            element5 = local1.decodeBooleanElement(descriptor,
                                5)
                            seen1 = seen1 or 32
                        }
                        6 -> {
                            // The enum serializer is built from SeekMode.values(), so decoding
                            // accepts only existing constants and fails for anything else.
                            element6 = local1.decodeSerializableElement(descriptor,
                                6,
                                EnumSerializer(SeekMode::class.qualifiedName ?: "", SeekMode.values()),
                                element6)
                            seen1 = seen1 or 64
                        }
                        7 -> {
                            element7 = local1.decodeSerializableElement(descriptor,
                                7,
                                EnumSerializer(MediaFilter::class.qualifiedName ?: "", MediaFilter.values()),
                                element7)
                            seen1 = seen1 or 128
                        }
                        8 -> {
                            element8 = local1.decodeSerializableElement(descriptor,
                                8,
                                EnumSerializer(MediaFilter::class.qualifiedName ?: "", MediaFilter.values()),
                                element8)
                            seen1 = seen1 or 256
                        }
                        DECODE_DONE -> break@local
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            local1.endStructure(descriptor)
        }
        // Each argument checks its bit. Input containing only muted=true and a seekMode gives a
        // mask of 2 or 64, which is 66. isMuted and seekMode then take their decoded values, while
        // the other seven elements take defaults, such as isTimeShiftEnabled = true. The
        // positional null fills a constructor parameter that has no element in the descriptor.
        return when {
            seen1 and 0 != 0 -> throwMissingFieldException(seen1, 0, descriptor)
            else -> PlaybackConfig(
                isAutoplayEnabled = if  (seen1 and 1 == 0) false else element0,
                isMuted = if  (seen1 and 2 == 0) false else element1,
                isTimeShiftEnabled = if  (seen1 and 4 == 0) true else element2,
                videoCodecPriority = if  (seen1 and 8 == 0) listOf("av1", "hevc", "hvc", "vp9", "avc") else element3 as List<String>,
                audioCodecPriority = if  (seen1 and 16 == 0) listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40") else element4 as List<String>,
                isTunneledPlaybackEnabled = if  (seen1 and 32 == 0) false else element5,
                seekMode = if  (seen1 and 64 == 0) SeekMode.Exact else element6 as SeekMode,
                null,
                audioFilter = if  (seen1 and 128 == 0) MediaFilter.Loose else element7 as MediaFilter,
                videoFilter = if  (seen1 and 256 == 0) MediaFilter.Loose else element8 as MediaFilter,
                )
        }
    }

    override fun serialize(encoder: Encoder, value: PlaybackConfig) {
        // Each element is written when the format requests defaults or when the value differs from
        // the default that deserialize substitutes. For example, isTimeShiftEnabled = false is
        // written because its default is true.
        val local = encoder.beginStructure(descriptor)
        if (local.shouldEncodeElementDefault(descriptor, 0) || value.isAutoplayEnabled != false) {
            local.encodeBooleanElement(descriptor,
                0,
                value.isAutoplayEnabled)
        }
        if (local.shouldEncodeElementDefault(descriptor, 1) || value.isMuted != false) {
            local.encodeBooleanElement(descriptor,
                1,
                value.isMuted)
        }
        if (local.shouldEncodeElementDefault(descriptor, 2) || value.isTimeShiftEnabled != true) {
            local.encodeBooleanElement(descriptor,
                2,
                value.isTimeShiftEnabled)
        }
        // Lists compare by content and order, so a priority list equal to the default is omitted,
        // while the same codecs in a different order are written.
        if (local.shouldEncodeElementDefault(descriptor, 3) || value.videoCodecPriority != listOf("av1", "hevc", "hvc", "vp9", "avc")) {
            local.encodeSerializableElement(descriptor,
                3,
                ArrayListSerializer(StringSerializer),
                value.videoCodecPriority)
        }
        if (local.shouldEncodeElementDefault(descriptor, 4) || value.audioCodecPriority != listOf("ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40")) {
            local.encodeSerializableElement(descriptor,
                4,
                ArrayListSerializer(StringSerializer),
                value.audioCodecPriority)
        }
        if (local.shouldEncodeElementDefault(descriptor, 5) || value.isTunneledPlaybackEnabled != false) {
            local.encodeBooleanElement(descriptor,
                5,
                value.isTunneledPlaybackEnabled)
        }
        // Enum elements go through the same values()-based serializer used for decoding, so the
        // written constants are ones the decoder accepts.
        if (local.shouldEncodeElementDefault(descriptor, 6) || value.seekMode != SeekMode.Exact) {
            local.encodeSerializableElement(descriptor,
                6,
                EnumSerializer(SeekMode::class.qualifiedName ?: "", SeekMode.values()),
                value.seekMode)
        }
        if (local.shouldEncodeElementDefault(descriptor, 7) || value.audioFilter != MediaFilter.Loose) {
            local.encodeSerializableElement(descriptor,
                7,
                EnumSerializer(MediaFilter::class.qualifiedName ?: "", MediaFilter.values()),
                value.audioFilter)
        }
        if (local.shouldEncodeElementDefault(descriptor, 8) || value.videoFilter != MediaFilter.Loose) {
            local.encodeSerializableElement(descriptor,
                8,
                EnumSerializer(MediaFilter::class.qualifiedName ?: "", MediaFilter.values()),
                value.videoFilter)
        }
        // Because every write above is conditional, a config that equals all defaults produces an
        // empty structure when the format does not request defaults.
        local.endStructure(descriptor)
    }
}
