/*
 * Picks a playback timestamp: elapsed realtime plus the offset when one is given, otherwise
 * wall-clock time.
 */
package com.bitmovin.player.scope

internal fun Clock.currentPlaybackTime(elapsedRealtimeEpochOffset: Long?): Long {
    return elapsedRealtimeEpochOffset?.let { elapsedRealtime() + it } ?: getCurrentTime()
}
