/*
 * Tracks a download state for each stream, keyed by period, group and track index, in a concurrent
 * map.
 */
package com.bitmovin.player.download2

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the download state of each stream. Streams without an entry are NotDownloaded.
 */
internal open class OfflineOptionStateStore() {

    private val states: ConcurrentHashMap<PeriodTrackKey, OfflineOptionEntryState> = ConcurrentHashMap()

    fun getState(key: StreamKey): OfflineOptionEntryState {
        return states[toKey(key)] ?: OfflineOptionEntryState.NotDownloaded
    }

    fun setState(key: StreamKey, value: OfflineOptionEntryState) {
        // NotDownloaded is removed rather than stored, so the map holds only other states and
        // getState's fallback yields the same answer.
        if (value == OfflineOptionEntryState.NotDownloaded) {
            states.remove(toKey(key))
        } else {
            states[toKey(key)] = value
        }
    }

    open fun clear() {
        states.clear()
    }
}
