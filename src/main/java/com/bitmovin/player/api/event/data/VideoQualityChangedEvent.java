/*
 * Holds the old and new VideoQuality of a quality change, taken unchanged from the constructor and
 * exposed both as public fields and getters.
 */
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.quality.VideoQuality;
import com.google.gson.annotations.SerializedName;

/**
 * The playback video quality has changed.
 */
public class VideoQualityChangedEvent extends BitmovinPlayerEvent {
    /**
     * Gson serializes the old quality under the key sourceQuality.
     */
    @SerializedName("sourceQuality")
    public VideoQuality oldVideoQuality;
    /**
     * Gson serializes the new quality under the key targetQuality, the same pair used by the other
     * quality events.
     */
    @SerializedName("targetQuality")
    public VideoQuality newVideoQuality;

    public VideoQualityChangedEvent(VideoQuality oldVideoQuality, VideoQuality newVideoQuality) {
        super();

        this.oldVideoQuality = oldVideoQuality;
        this.newVideoQuality = newVideoQuality;
    }

    public VideoQuality getNewVideoQuality() {
        return newVideoQuality;
    }

    public VideoQuality getOldVideoQuality() {
        return oldVideoQuality;
    }
}
