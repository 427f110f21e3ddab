/*
 * Holds a snapshot of player state read from JSON, with each property bound to a key named after a
 * player query, such as "getVolume" for volume or "isMuted" for isMuted. Every value starts at a
 * default of false, zero, an empty string or null. The properties are open, so a subclass can
 * supply them another way.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.config.quality.AudioQuality
import com.bitmovin.player.config.quality.VideoQuality
import com.bitmovin.player.config.track.AudioTrack
import com.bitmovin.player.config.track.SubtitleTrack
import com.google.gson.annotations.SerializedName

open class PlayerState {

    @SerializedName("isPlaying")
    open val isPlaying: Boolean = false

    @SerializedName("isReady")
    open val isReady: Boolean = false

    @SerializedName("isStalled")
    open val isStalled: Boolean = false

    @SerializedName("isMuted")
    open val isMuted: Boolean = false

    @SerializedName("getVolume")
    open val volume: Int = 0

    @SerializedName("getVersion")
    open val version: String = ""

    @SerializedName("getAudioBufferLength")
    open val audioBufferLength: Double = 0.0

    @SerializedName("getVideoBufferLength")
    open val videoBufferLength: Double = 0.0

    @SerializedName("getDroppedBufferLength")
    open val droppedBufferLength: Double = 0.0

    @SerializedName("getCurrentTime")
    open val currentTime: Double = 0.0

    @SerializedName("getTimeShift")
    open val timeShift: Double = 0.0

    @SerializedName("getMaxTimeShift")
    open val maxTimeShift: Double = 0.0

    @SerializedName("getDuration")
    open val duration: Double = 0.0

    @SerializedName("getDroppedFrames")
    open val droppedFrames: Int = 0

    @SerializedName("getTotalStalledTime")
    open val totalStalledTime: Double = 0.0

    /**
     * Quality and track entries stay null unless the JSON supplies them, so callers must handle
     * their absence.
     */
    @SerializedName("getDownloadedAudioData")
    open val downloadedAudioData: AudioQuality? = null

    @SerializedName("getPlaybackAudioData")
    open val playbackAudioData: AudioQuality? = null

    @SerializedName("getDownloadedVideoData")
    open val downloadedVideoData: VideoQuality? = null

    @SerializedName("getPlaybackVideoData")
    open val playbackVideoData: VideoQuality? = null

    @SerializedName("isLive")
    open val isLive: Boolean = false

    @SerializedName("hasEnded")
    open val hasEnded: Boolean = false

    @SerializedName("getAudio")
    open val audio: AudioTrack? = null

    @SerializedName("getSubtitle")
    open val subtitle: SubtitleTrack? = null

    /**
     * Returns the same value as the hasEnded property. The property's JVM getter is getHasEnded,
     * so the two names don't clash.
     */
    fun hasEnded(): Boolean {
        return hasEnded
    }
}
