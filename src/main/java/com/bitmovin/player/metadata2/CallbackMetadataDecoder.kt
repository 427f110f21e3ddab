/*
 * Wraps another decoder of the same interface and, whenever it returns metadata, passes that
 * metadata and a time converted to seconds to an optional callback before returning it unchanged.
 */
package com.bitmovin.player.metadata2

import com.bitmovin.player.utils.microsecondsToSeconds
import com.google.android.exoplayer2.metadata.Metadata

internal class CallbackMetadataDecoder(
    private val metadataDecoder: t5.b_2,
    private var onDecoded: ((Metadata, Double) -> Unit)?,
) : t5.b_2 {
    override fun decode(inputBuffer: t5.d_2): Metadata? {
        return metadataDecoder.decode(inputBuffer)?.also { metadata ->
            onDecoded?.invoke(
                metadata,
                // Removes the constant offset that is added to buffer timestamps
                inputBuffer.l.minus(1_000_000_000_000L).microsecondsToSeconds(),
            )
        }
    }
}
