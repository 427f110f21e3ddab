/*
 * Pairs the previous and the new VideoQuality for a playback-quality change, stored unchanged;
 * same field layout as the download variant.
 */
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.quality.VideoQuality;
import com.google.gson.annotations.SerializedName;

public class VideoPlaybackQualityChangedEvent extends BitmovinPlayerEvent {
    /**
     * Gson maps the previous quality to the JSON key sourceQuality.
     */
    @SerializedName("sourceQuality")
    public VideoQuality oldVideoQuality;
    /**
     * Gson maps the new quality to the JSON key targetQuality.
     */
    @SerializedName("targetQuality")
    public VideoQuality newVideoQuality;

    public VideoPlaybackQualityChangedEvent(VideoQuality oldVideoQuality, VideoQuality newVideoQuality) {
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
