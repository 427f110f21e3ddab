/*
 * Gives each distinct track group a string id, issued in first-seen order as "0", "1" and so on,
 * and maps an id back to its group.
 */
package com.bitmovin.player.audio

import com.google.android.exoplayer2.source.TrackGroup

internal class TrackGroupIdStorage : TrackIdMapper {
    private val idsByTrackGroup: MutableMap<TrackGroup, String> = mutableMapOf()

    private var nextId: Int = 0
    private val idGenerator: () -> String = { nextId++.toString() }

    override fun getTrackId(trackGroup: TrackGroup): String {
        return idsByTrackGroup.getOrPut(trackGroup) { idGenerator() }
    }

    override fun findTrackGroup(trackId: String): TrackGroup? {
        // Linear scan over stored ids; returns null for an id never issued.
        return idsByTrackGroup.entries.find { it.value == trackId }?.key
    }
}
