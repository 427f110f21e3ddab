/*
 * Converts Cast MediaTrack objects into player tracks. The label falls back from name to language
 * to the numeric id. The id string is what findActiveTrack later parses back to Long.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.android.gms.cast.MediaTrack

internal fun MediaTrack.toAudioTrack(): AudioTrack {
    return AudioTrack(
        contentId,
        name ?: language ?: id.toString(),
        id.toString(),
        language = language
    )
}

internal fun MediaTrack.toSubtitleTrack(): SubtitleTrack {
    return SubtitleTrack(
        contentId,
        contentType,
        name ?: language ?: id.toString(),
        id.toString(),
        language = language
    )
}
