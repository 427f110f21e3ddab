/*
 * Reads a possibly null Cast MediaStatus as player state, times, volume and tracks. A null status
 * gives false, 0.0, 0 or an empty list. Tracks map to player audio and subtitle tracks through
 * their numeric ids. The active track is found by matching those ids against the status's active
 * track ids.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.subtitle2.SubtitleDefaults
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack

internal val MediaStatus?.isPlaying: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_PLAYING

internal val MediaStatus?.isPlayingOrBuffering: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_PLAYING ||
        this?.playerState == MediaStatus.PLAYER_STATE_BUFFERING

internal val MediaStatus?.isPaused: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_PAUSED

internal val MediaStatus?.isStalling: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_BUFFERING

/**
 * Ended means idle with the finished reason; idle for any other reason does not count.
 */
internal val MediaStatus?.hasEnded: Boolean
    get() = this?.playerState == MediaStatus.PLAYER_STATE_IDLE && this.idleReason == MediaStatus.IDLE_REASON_FINISHED

internal val MediaStatus?.currentTime: Double
    get() = this?.streamPosition?.toSecondsDouble() ?: 0.0

/**
 * Start minus end, capped at zero, so the result is zero or negative: a range of 10000 to 70000
 * gives -60000 before the toSecondsDouble conversion.
 */
internal val MediaStatus?.seekableLiveDuration: Double
    get() = (this?.liveSeekableRange?.let { (it.startTime - it.endTime).coerceAtMost(0L).toSecondsDouble() }) ?: 0.0

/**
 * Position minus the live edge, capped at zero: position 50000 with end 80000 gives -30000, and a
 * position past the end gives 0.
 */
internal val MediaStatus?.timeShift: Double
    get() = (this?.liveSeekableRange?.let { (this.streamPosition - it.endTime).coerceAtMost(0L).toSecondsDouble() }) ?: 0.0

internal fun MediaStatus?.getAvailableAudioMediaTracks(): List<MediaTrack> {
    return this?.mediaInfo?.mediaTracks
        ?.filter { it.type == MediaTrack.TYPE_AUDIO }
        ?: emptyList()
}

internal fun MediaStatus?.getAvailableAudioTracks(): List<AudioTrack> {
    return getAvailableAudioMediaTracks().map { it.toAudioTrack() }
}

internal fun MediaStatus?.getAvailableSubtitleMediaTracks(): List<MediaTrack> {
    return this?.mediaInfo?.mediaTracks
        ?.filter { it.type == MediaTrack.TYPE_TEXT }
        ?.filter {
            // Only text tracks of these four subtypes count as subtitles; other text subtypes are
            // left out.
            it.subtype == MediaTrack.SUBTYPE_CAPTIONS ||
                it.subtype == MediaTrack.SUBTYPE_SUBTITLES ||
                it.subtype == MediaTrack.SUBTYPE_NONE ||
                it.subtype == MediaTrack.SUBTYPE_UNKNOWN
        }
        ?: emptyList()
}

internal fun MediaStatus?.getAvailableSubtitleTracks(): List<SubtitleTrack> {
    return getAvailableSubtitleMediaTracks().map { it.toSubtitleTrack() }
}

internal fun MediaStatus?.findActiveAudioTrack(availableAudioTracks: List<AudioTrack>) =
    findActiveTrack(availableAudioTracks)

/**
 * When no subtitle track is active, the off track is returned instead of null.
 */
internal fun MediaStatus?.findActiveSubtitleTrack(availableSubtitleTracks: List<SubtitleTrack>) =
    findActiveTrack(availableSubtitleTracks) ?: SubtitleDefaults.offTrack

private fun <T : Track> MediaStatus?.findActiveTrack(availableTracks: List<T>): T? {
    val activeTrackIds = this?.activeTrackIds

    // The off track is skipped, and every other id is parsed to Long to match the numeric Cast
    // track ids.
    return availableTracks
        .firstOrNull { it.id != SubtitleDefaults.offTrack.id && activeTrackIds?.contains(it.id.toLong()) == true }
}

/**
 * Scales the stream volume to a percentage and truncates it: 0.5 gives 50, 0.999 gives 99, and a
 * null status gives 0.
 */
internal val MediaStatus?.integerVolume: Int
    get() = ((this?.streamVolume ?: 0.0) * 100).toInt()
