/*
 * Declares per-source queries of the video and audio buffer level and buffer end, each read with
 * an ExoPlayerInfo and returning a nullable Double.
 */
package com.bitmovin.player.buffer

interface PlayerMetricsProvider {

    fun getVideoBufferLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?

    fun getAudioBufferLevel(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?

    fun getVideoBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?

    fun getAudioBufferEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double?
}
