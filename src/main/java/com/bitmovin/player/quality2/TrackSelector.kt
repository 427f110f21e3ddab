package com.bitmovin.player.quality2

/**
 * Provides methods for selecting audio/video qualities and audio/subtitle tracks.
 */
internal interface TrackSelector {

    /**
     * Sets the audio quality by id.
     *
     * @param quality the id of the audio quality to set
     */
    fun setAudioQuality(quality: String)

    /**
     * Sets the audio [Track] by id.
     *
     * @param track the id of the audio [Track] to set
     */
    fun setAudioTrack(track: String)

    /**
     * Sets the subtitle [Track] by id.
     *
     * @param track the id of the subtitle [Track] to set
     */
    fun setSubtitleTrack(track: String)

    /**
     * Sets the video quality by id.
     *
     * @param quality the id of the video quality to set
     */
    fun setVideoQuality(quality: String)
}
