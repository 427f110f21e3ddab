/*
 * Helper extensions that reshape a data source's headers and length for the response loader, and
 * that drain a source into a byte array.
 */
package com.bitmovin.player.datasource

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.k_2

/**
 * Several values for one header become one comma-joined string, e.g. ["a", "b"] becomes "a,b".
 */
internal fun Map<String, List<String>>.flattenHeaders() = map {
    it.key to it.value.joinToString(",")
}.toMap()

internal fun Long.clampToIntOrElse(orElse: () -> Int) = when (this) {
    in (Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) -> this.toInt()
    else -> orElse()
}

private const val COPY_SIZE = 2048

/**
 * The buffer grows by 2048 bytes each time it fills. For 5000 bytes it goes through 2048, 4096 and
 * 6144, then the first 5000 bytes are copied out. A read of 0 also ends the loop.
 */
internal fun k_2.readAll(): ByteArray {
    var buffer = ByteArray(COPY_SIZE)
    var overallBytesRead = 0

    while (true) {
        val bytesRead = read(buffer, overallBytesRead, buffer.size - overallBytesRead)
        if (bytesRead == C.RESULT_END_OF_INPUT || bytesRead == 0) {
            break
        }
        overallBytesRead += bytesRead

        if (buffer.size == overallBytesRead) {
            buffer = buffer.copyOf(buffer.size + COPY_SIZE)
        }
    }
    return buffer.copyOfRange(0, overallBytesRead)
}

internal fun k_2.readBytes(length: Int): ByteArray {
    val buffer = ByteArray(length)
    var bytesRead = 0

    while (bytesRead < length) {
        val bytesReadInThisIteration = read(buffer, bytesRead, length - bytesRead)
        // The loop stops early at end of input.
        if (bytesReadInThisIteration == C.RESULT_END_OF_INPUT) {
            break
        }

        bytesRead += bytesReadInThisIteration
    }

    return buffer
}
