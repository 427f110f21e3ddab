/*
 * Event payload holding an array of video qualities in one public field, which Gson writes and
 * reads under the JSON key "videoQualities".
 */
package com.bitmovin.player.services.cast.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.config.quality.VideoQuality;
import com.google.gson.annotations.SerializedName;

public class GetAvailableVideoQualitiesEvent extends BitmovinPlayerEvent {
    @SerializedName("videoQualities")
    public VideoQuality[] videoQualities;

    /**
     * Stores the passed array reference directly, with no copy and no null check.
     */
    public GetAvailableVideoQualitiesEvent(VideoQuality[] videoQualities) {
        this.videoQualities = videoQualities;
    }

    public VideoQuality[] getVideoQualities() {
        return this.videoQualities;
    }
}
