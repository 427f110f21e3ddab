/*
 * Event payload holding two audio quality id strings, a source and a target, each mapped by Gson
 * to a JSON key of the same name.
 */
package com.bitmovin.player.services.cast.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.google.gson.annotations.SerializedName;

public class RemoteAudioQualityChangedEvent extends BitmovinPlayerEvent {
    @SerializedName("targetQualityId")
    public String targetQualityId;

    @SerializedName("sourceQualityId")
    public String sourceQualityId;

    /**
     * The target id comes first and the source second, the reverse of the getter order below, so
     * swapping arguments at a call site silently exchanges the ids.
     */
    public RemoteAudioQualityChangedEvent(String targetQualityId, String sourceQualityId) {
        this.targetQualityId = targetQualityId;
        this.sourceQualityId = sourceQualityId;
    }

    public String getSourceQualityId() {
        return sourceQualityId;
    }

    public String getTargetQualityId() {
        return targetQualityId;
    }
}
