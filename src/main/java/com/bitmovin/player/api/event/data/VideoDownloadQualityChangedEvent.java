/*
 * Pairs the previous and the new VideoQuality for a download-quality change, both stored as passed
 * without null checks.
 */
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.quality.VideoQuality;
import com.google.gson.annotations.SerializedName;

public class VideoDownloadQualityChangedEvent extends BitmovinPlayerEvent {
    /**
     * Gson maps the previous quality to the JSON key sourceQuality.
     */
    @SerializedName("sourceQuality")
    public VideoQuality oldVideoQuality;
    /**
     * Gson maps the new quality to the JSON key targetQuality, matching the key pair used by the
     * other quality events.
     */
    @SerializedName("targetQuality")
    public VideoQuality newVideoQuality;

    public VideoDownloadQualityChangedEvent(VideoQuality oldVideoQuality, VideoQuality newVideoQuality) {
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
