/*
 * Pairs a source uid entry with a playlist uid entry as one value; equality and hash code use both
 * entries, so two ids match only when both parts are equal.
 */
package com.bitmovin.player.loading

class CombinedPeriodId(
        val source: UidEntry.SourceEntry,
        val playlist: UidEntry.PlaylistEntry
) {
    companion object {
        /**
         * Arguments come playlist first and source second, the reverse of the constructor order.
         */
        fun create(playlistUid: Any, sourceUid: Any) = CombinedPeriodId(UidEntry.SourceEntry(sourceUid), UidEntry.PlaylistEntry(playlistUid))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedPeriodId) return false

        if (source != other.source) return false
        if (playlist != other.playlist) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + playlist.hashCode()
        return result
    }

    override fun toString(): String {
        return "CombinedPeriodId(source=$source, playlist=$playlist)"
    }
}
