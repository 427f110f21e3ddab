package com.bitmovin.player.casting.data

data class EventForwardingData(val eventForwarding: Array<String>) {
    // Data class would have incorrectly done referential equality check,
    // so those 2 functions need to be included
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match rejects null and objects of any other type.
        if (javaClass != other?.javaClass) return false

        other as EventForwardingData

        // Compares element by element, so the same strings in the same order are equal.
        if (!eventForwarding.contentEquals(other.eventForwarding)) return false

        return true
    }

    override fun hashCode(): Int {
        // Content-based hash, so instances that are equal also hash the same.
        return eventForwarding.contentHashCode()
    }
}
