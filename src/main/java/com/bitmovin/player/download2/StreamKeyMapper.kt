package com.bitmovin.player.download2

import com.google.android.exoplayer2.offline.StreamKey

/**
 * Maps a StreamKey to a PeriodTrackKey built from its period, group and stream index.
 */
internal fun toKey(key: StreamKey): PeriodTrackKey = key.createKey()

/**
 * Keys equal in period, group and stream index map to one entry.
 */
private fun StreamKey.createKey(): PeriodTrackKey =
    PeriodTrackKey(
        periodIndex = periodIndex,
        groupIndex = groupIndex,
        trackIndex = streamIndex,
    )
