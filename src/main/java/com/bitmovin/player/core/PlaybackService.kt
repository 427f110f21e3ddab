/*
 * Commands a player backend handles: playback control, seeking, volume and speed, plus queries for
 * speed, liveness and playlist index. PlaybackController picks a local or remote implementation.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.SeekMode

interface PlaybackService : Disposable {
    fun play()
    fun pause()
    fun stopPlayback()
    fun seek(time: Double)
    fun seekTo(time: Double, accurate: Boolean)
    fun seekInSource(source: PlayerSource, time: Double)
    fun seekRelative(delta: Double, accurate: Boolean)
    fun setSeekMode(seekMode: SeekMode)
    fun setVolume(volume: Float)
    fun setPlaybackSpeed(speed: Float)
    fun getPlaybackSpeed(): Float
    fun isLive(): Boolean
    fun getPlaylistIndex(): Int
    fun timeShift(targetTimeshift: Double)
}
