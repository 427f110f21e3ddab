package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.quality.AudioQuality;
import com.google.gson.annotations.SerializedName;

/**
 * This event is fired when the audio quality changes.
 */
public class AudioQualityChangedEvent extends BitmovinPlayerEvent {

    /**
     * Keys "sourceQuality" and "targetQuality" match the download and playback quality events.
     */
    @SerializedName("sourceQuality")
    public AudioQuality oldAudioQuality;

    @SerializedName("targetQuality")
    public AudioQuality newAudioQuality;

    /**
     * Previous quality first, new quality second; swapping them reverses the change.
     */
    public AudioQualityChangedEvent(AudioQuality oldAudioQuality, AudioQuality newAudioQuality) {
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
