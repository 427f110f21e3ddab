/*
 * Decorates a decoder factory so each decoder it creates is wrapped in a CallbackMetadataDecoder
 * sharing one callback, while format support is answered by the wrapped factory unchanged.
 */
package com.bitmovin.player.metadata2

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.metadata.Metadata

internal class CallbackMetadataDecoderFactory(
    private val metadataDecoderFactory: t5.c_2,
    private val onDecoded: ((Metadata, Double) -> Unit)?,
) : t5.c_2 {
    override fun createDecoder(format: Format): t5.b_2 {
        return CallbackMetadataDecoder(metadataDecoderFactory.createDecoder(format), onDecoded)
    }

    override fun supportsFormat(format: Format): Boolean {
        return metadataDecoderFactory.supportsFormat(format)
    }
}
