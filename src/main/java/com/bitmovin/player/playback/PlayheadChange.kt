package com.bitmovin.player.playback

/**
 * An abstraction for the two scenarios (Seek and Timeshift).
 */
sealed class PlayheadChange {
    /**
     * Seek positions carry a source id, so a seek can cross sources.
     */
    data class Seek(val from: PlayheadPosition, val to: PlayheadPosition, val origin: SeekOrigin) : PlayheadChange()
    /**
     * Time shift endpoints are plain doubles with no source id.
     */
    data class TimeShift(val from: Double, val to: Double, val origin: SeekOrigin) : PlayheadChange()
    object None : PlayheadChange()
}
