package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.quality.AudioQuality;
import com.google.gson.annotations.SerializedName;

/**
 * This event is fired when the audio download quality changes.
 */
public class AudioDownloadQualityChangedEvent extends BitmovinPlayerEvent {

    /**
     * Serialized as "sourceQuality"; the JSON key stays fixed even if the field is renamed.
     */
    @SerializedName("sourceQuality")
    public AudioQuality oldAudioQuality;

    @SerializedName("targetQuality")
    public AudioQuality newAudioQuality;

    /**
     * Old quality comes first; swapping the arguments silently reverses the reported change.
     */
    public AudioDownloadQualityChangedEvent(AudioQuality oldAudioQuality, AudioQuality newAudioQuality) {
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
