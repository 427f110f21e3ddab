/*
 * Hand-written serializer that turns a download-finished source event into seven fixed-order
 * elements and back. The descriptor fixes each element's index, and serialize and deserialize must
 * use the same indices and element serializers. Decoding fills local variables and records each
 * element read in a bit mask, then checks the mask before building the event. All seven elements
 * are required, so data missing any of them fails to decode.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DownloadFinishedSerializer: KSerializer<SourceEvent.DownloadFinished> {
    /**
     * Element indices 0 to 6 follow the event constructor's order; the false flag marks every
     * element as required rather than optional.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent" +
                    ".DownloadFinished", null, 7).apply {
                addElement("downloadType", false)
                addElement("url", false)
                addElement("lastRedirectLocation", false)
                addElement("downloadTime", false)
                addElement("httpStatus", false)
                addElement("size", false)
                addElement("isSuccess", false)
            }

    /**
     * Reads either sequentially or by index, then checks that every element arrived before calling
     * the event constructor.
     */
    override fun deserialize(decoder: Decoder): SourceEvent.DownloadFinished {
        val composite = decoder.beginStructure(descriptor)
        var downloadType: HttpRequestType? = null
        var url: String? = null
        var lastRedirectLocation: String? = null
        // These starting values are placeholders only; the bit-mask check guarantees each one is
        // overwritten before use.
        var downloadTime: Double = 0.0
        var httpStatus: Int = 0
        var size: Long = 0
        var isSuccess: Boolean = false
        // bit mask of the elements that were read
        var seen = 0
        with(composite) {
            // Formats that promise sequential decoding read all seven elements in index order with
            // no index lookups, so every bit is set at once.
            if (decodeSequentially()) { // sequential decoding protocol
                downloadType = decodeSerializableElement(descriptor,
                        0, EnumSerializer("com.bitmovin.player.api.network.HttpRequestType",
                        HttpRequestType.values()))
                url = decodeStringElement(descriptor, 1)
                lastRedirectLocation = decodeNullableSerializableElement(descriptor,
                        2, String.serializer())
                downloadTime = decodeDoubleElement(descriptor, 3)
                httpStatus = decodeIntElement(descriptor, 4)
                size = decodeLongElement(descriptor, 5)
                isSuccess = decodeBooleanElement(descriptor, 6)
                // 127 is 0x7F, the seven low bits, one for each element index.
                seen = 127
            } else {
                while (true) {
                    // Elements may arrive in any order; each branch stores the value and sets bit
                    // 1 shl index.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The value read earlier is passed in, so a repeated element can be
                            // merged or replaced rather than just failing.
                            downloadType = decodeSerializableElement(descriptor,
                                    0, EnumSerializer("com.bitmovin.player.api.network.HttpRequestType",
                                    HttpRequestType.values()), downloadType)
                            seen = seen or 1
                        }
                        1 -> {
                            url = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            lastRedirectLocation = decodeNullableSerializableElement(
                                    descriptor, 2, String.serializer(),
                                    lastRedirectLocation)
                            seen = seen or 4
                        }
                        3 -> {
                            downloadTime = decodeDoubleElement(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            httpStatus = decodeIntElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            size = decodeLongElement(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            isSuccess = decodeBooleanElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        // Stops at the end of the structure; an index the descriptor does not
                        // define throws at once.
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: a record without url sets every bit but 2, giving 125; 125 and 127 is 125, not
        // 127, so a missing-field error names url.
        if ((seen and 127) != 127) {
            throwMissingFieldException(seen, 127, descriptor)
        }

        // The not-null assertions hold because the mask check above has confirmed that bits 1 and
        // 2 are set; only lastRedirectLocation may be null.
        return SourceEvent.DownloadFinished(
                downloadType!!,
                url!!,
                lastRedirectLocation,
                downloadTime,
                httpStatus,
                size,
                isSuccess,
        )
    }

    /**
     * Writes every element, defaults included, using the same indices and enum serializer that
     * deserialize reads with.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.DownloadFinished) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                    descriptor,
                    0,
                    EnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()),
                    value.downloadType
            )
            encodeStringElement(descriptor, 1, value.url)
            // Written as nullable so a missing redirect location round-trips as null instead of
            // failing.
            encodeNullableSerializableElement(
                    descriptor, 2, String.serializer(),
                    value.lastRedirectLocation
            )
            encodeDoubleElement(descriptor, 3, value.downloadTime)
            encodeIntElement(descriptor, 4, value.httpStatus)
            encodeLongElement(descriptor, 5, value.size)
            encodeBooleanElement(descriptor, 6, value.isSuccess)
        }
    }
}
