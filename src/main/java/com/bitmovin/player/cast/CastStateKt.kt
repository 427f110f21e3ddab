package com.bitmovin.player.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.events.PlayerEventEmitter
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Emits a [PlayerEvent.Warning] with the remote media error details as message.
 */
private fun PlayerEventEmitter.emitMediaError(error: MediaError) {
    // The raw string goes through trimIndent, so its shared leading indentation is stripped before
    // emitting; a null reason interpolates as the text "null".
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.RemotePlaybackFailed,
            """
        A media error occurred on the connected cast-compatible device:
        Reason: ${error.reason}
        Type: ${error.type}
        Detailed error code: ${error.detailedErrorCode.toString()}

        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.
        """.trimIndent()
        )
    )
}

/**
 * Creates a [PlayerState] object.
 *
 * @param [mediaStatus] Current media status or `null` if not available.
 * @param [activeSubtitleTrack] Currently active subtitle track or `null` to use previous value.
 * @param [activeAudioTrack] Currently active audio track or `null` to use previous value.
 * @param [currentTime] Current time in seconds or `null` to use current [mediaStatus] time.
 * @return The updated [PlayerState] object.
 */
private fun PlayerState.buildPlayerState(
    mediaStatus: MediaStatus?,
    activeSubtitleTrack: SubtitleTrack?,
    activeAudioTrack: AudioTrack?,
    currentTime: Double?
): PlayerState = copy(
    hasMediaStatus = mediaStatus != null,
    isPaused = mediaStatus.isPaused,
    isPlaying = mediaStatus.isPlaying,
    isPlayingOrBuffering = mediaStatus.isPlayingOrBuffering,
    isStalling = mediaStatus.isStalling,
    hasEnded = mediaStatus.hasEnded,
    isMuted = mediaStatus?.isMute ?: isMuted,
    isLive = mediaStatus?.mediaInfo.isLive,
    integerVolume = mediaStatus.integerVolume,
    currentTime = if (mediaStatus.hasEnded) duration?.toDouble() ?: 0.0 else currentTime ?: mediaStatus.currentTime,
    duration = if (mediaStatus?.mediaInfo.isLive) Double.POSITIVE_INFINITY else mediaStatus?.mediaInfo.durationSeconds,
    seekableLiveDuration = if (mediaStatus?.mediaInfo.isLive) mediaStatus.seekableLiveDuration else 0.0,
    timeShift = if (mediaStatus?.mediaInfo.isLive) mediaStatus.timeShift else 0.0,
    subtitle = activeSubtitleTrack ?: subtitle,
    audio = activeAudioTrack ?: audio
)

/**
 * Updates the state object with a new media status.
 *
 * @param mediaStatus The current media status or `null` if not available.
 * @param activeSubtitleTrack Currently active subtitle track or `null` to use previous value.
 * @param activeAudioTrack Currently active audio track or `null` to use previous value.
 * @param currentTime Current time in seconds or `null` to use current [mediaStatus] time.
 * @return The updated [PlayerState] object.
 */
internal fun PlayerState.updateState(
    mediaStatus: MediaStatus?,
    activeSubtitleTrack: SubtitleTrack?,
    activeAudioTrack: AudioTrack?,
    currentTime: Double?
): PlayerState = buildPlayerState(
    mediaStatus,
    activeSubtitleTrack,
    activeAudioTrack,
    currentTime
)

/**
 * Get all available (remote) audio tracks as an [AudioTrack] list.
 *
 * @return A list of the available remote [AudioTrack]s.
 */
internal val RemoteMediaClient.availableAudioTracks: List<AudioTrack>
    get() = mediaStatus.availableAudioTracks

/**
 * Get all available (remote) subtitle tracks as a [SubtitleTrack] list.
 *
 * @return A list of the available remote [SubtitleTrack]s.
 */
internal val RemoteMediaClient.availableSubtitleTracks: List<SubtitleTrack>
    get() = mediaStatus.availableSubtitleTracks

/**
 * Emits a [PlayerEvent.Warning] with the remote media error details as message.
 *
 * @param publicEventEmitter The [PlayerEventEmitter] instance.
 * @param mediaError The [MediaError] that occurred.
 */
internal fun emitRemoteError(publicEventEmitter: PlayerEventEmitter, mediaError: MediaError) = publicEventEmitter.emitMediaError(mediaError)
