/*
 * Reads ahead through a Parcel to classify its layout by where the first non-empty string appears.
 */
package com.bitmovin.player.api.source

import android.os.Parcel

// Inspects the parcel without consuming it: the read position is restored before returning.
private fun Parcel.hasNullableStartOffset(): Boolean {
    val startPosition = dataPosition()

    var offset: CharSequence? = null
    repeat(2) {
        // The first two values are always skipped as ints.
        readInt()
    }

    var index = 2
    while ((offset.isNullOrEmpty()) && index <= 4 && dataPosition() < dataSize()) {
        val smartPosition = dataPosition()
        offset = readString()
        if (offset.isNullOrEmpty()) {
            // A null or empty string means this slot is consumed as an int instead.
            setDataPosition(smartPosition)
            this.readInt()
        } else if (index == 2) {
            setDataPosition(startPosition)
            return TimelineReferencePoint.values().any { it.name == offset }
        } else if (index == 3) {
            setDataPosition(startPosition)
            // The test is inverted here: true only if no TimelineReferencePoint name matches.
            return TimelineReferencePoint.values().none { it.name == offset }
        } else if (index == 4) {
            setDataPosition(smartPosition)
            // The string is dropped, and its bytes are reread as two ints.
            val relativeTime = arrayOf(this.readInt(), this.readInt())

            setDataPosition(startPosition)
            return relativeTime.all { it == 1 }
        }
        index++
    }
    setDataPosition(startPosition)

    // Reached when no non-empty string was found, or when the data ran out.
    return true
}
