package com.bitmovin.player.hls

import com.google.android.exoplayer2.C

/**
 * Called once per sample stream wrapper with that wrapper's track type.
 */
@C.DataType
internal fun Int.toMediaDataType() =
    mapToMediaDataType()

/**
 * Maps a track type to a custom media data type, so that video, audio and subtitle requests
 * can be told apart. All other track types map to [C.DATA_TYPE_MEDIA].
 */
@C.DataType private fun Int.mapToMediaDataType() = when (this) {
    C.TRACK_TYPE_DEFAULT -> C.DATA_TYPE_CUSTOM_BASE + 1
    // Audio and text map to CUSTOM_BASE + 2 and + 3, which HttpTypeDataSourceFactory turns into
    // MediaAudio and MediaSubtitles.
    C.TRACK_TYPE_AUDIO -> C.DATA_TYPE_CUSTOM_BASE + 2
    C.TRACK_TYPE_TEXT -> C.DATA_TYPE_CUSTOM_BASE + 3
    else -> C.DATA_TYPE_MEDIA
}
