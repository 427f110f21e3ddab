// Uses the library's published-internal descriptor and missing-field helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.serializers

import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Holds a single optional int, delay, whose default is 0 on both the write and the read side.
 */
internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.bitmovin.player.api.LicensingConfig", null, 1).apply {
      addElement("delay", true)
    }

  override fun serialize(encoder: Encoder, value: LicensingConfig) {
    encoder.encodeStructure(descriptor) {
      // With delay 0 and a format that does not encode defaults, the element is skipped and an
      // empty structure is written. With delay 5, it is written.
      if (shouldEncodeElementDefault(descriptor, 0) || value.delay != 0) {
        encodeIntElement(descriptor, 0, value.delay)
      }
    }
  }

  override fun deserialize(decoder: Decoder): LicensingConfig {
    val composite = decoder.beginStructure(descriptor)
    // delay starts at 0 so that input without the element decodes to the same default that
    // serialize omits.
    var delay = 0
    var seen = 0

    if (composite.decodeSequentially()) {
      delay = composite.decodeIntElement(descriptor, 0)
      // Sequential mode always reads the single element, so bit 0 is set.
      seen = 1
    } else {
      loop@ while (true) {
        when (val index = composite.decodeElementIndex(descriptor)) {
          0 -> {
            delay = composite.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          CompositeDecoder.DECODE_DONE -> {
            break@loop
          }
          else -> {
            throw UnknownFieldException(index)
          }
        }
      }
    }
    composite.endStructure(descriptor)
    // No element is required, so this mask never reports a missing field.
    if ((seen and 0) != 0) {
      throwMissingFieldException(seen, 0, descriptor)
    }

    // When bit 0 is clear, 0 is passed. A value of 0 that serialize omitted therefore comes back
    // as 0 on decode.
    return LicensingConfig(if ((seen and 1) != 0) delay else 0)
  }
}
