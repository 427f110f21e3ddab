/*
 * Declares the player surface used inside the core. It covers the loaded source and playback
 * controls (play, pause, seek, time shift, speed, preload, unload) and read-only playback values
 * such as time, stall, quality and frame rate. It also has ad control and the buffer, low-latency
 * and VR sub-APIs. Because it extends Disposable, implementations also provide a dispose step.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.factory2.PlaylistController2

internal interface PlayerInternalApi : Disposable {

    val source: PlayerSource?
    val liveOffset: Double?

    fun unload()

    val isPlaying: Boolean
    val currentTime: Double
    val isStalled: Boolean
    val droppedVideoFrames: Int
    val videoQuality: VideoQuality
    val audioQuality: AudioQuality
    val currentVideoFrameRate: Float
    val isPaused: Boolean
    val playbackSpeed: Float
    val maxTimeShift: Double
    val timeShift: Double
    fun setMaxSelectableVideoBitrate(maxBitrate: Int)
    val isAd: Boolean
    val playbackTimeOffsetToAbsoluteTime: Double
    val playbackTimeOffsetToRelativeTime: Double
    fun setPlaybackSpeed(speed: Float)
    fun seek(time: Double)
    fun timeShift(targetTime: Double)
    fun play()
    fun preload()
    fun pause()

    fun skipAd()
    fun scheduleAd(adItem: AdItem)

    val adInfo: PlaylistController2
    val buffer: BufferApi
    val lowLatency: LowLatencyApi
    val vr: VrApi
}
