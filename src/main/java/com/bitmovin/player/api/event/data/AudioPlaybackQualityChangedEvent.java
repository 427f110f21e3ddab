package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.quality.AudioQuality;
import com.google.gson.annotations.SerializedName;

/**
 * This event is fired when the audio playback quality changes.
 */
public class AudioPlaybackQualityChangedEvent extends BitmovinPlayerEvent {

    /**
     * Uses the same "sourceQuality" key as the download-quality event, so both share one JSON
     * shape.
     */
    @SerializedName("sourceQuality")
    public AudioQuality oldAudioQuality;

    @SerializedName("targetQuality")
    public AudioQuality newAudioQuality;

    /**
     * Argument order is old, then new; neither is checked for null.
     */
    public AudioPlaybackQualityChangedEvent(AudioQuality oldAudioQuality, AudioQuality newAudioQuality) {
        this.oldAudioQuality = oldAudioQuality;
        this.newAudioQuality = newAudioQuality;
    }

    /**
     * The new audio quality.
     */
    public AudioQuality getNewAudioQuality() {
        return newAudioQuality;
    }

    /**
     * The audio quality before the change.
     */
    public AudioQuality getOldAudioQuality() {
        return oldAudioQuality;
    }
}
