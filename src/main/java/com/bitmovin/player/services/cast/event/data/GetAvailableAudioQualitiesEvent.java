/*
 * Event payload holding an array of audio qualities in one public field, which Gson writes and
 * reads under the JSON key "audioQualities".
 */
package com.bitmovin.player.services.cast.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.config.quality.AudioQuality;
import com.google.gson.annotations.SerializedName;

public class GetAvailableAudioQualitiesEvent extends BitmovinPlayerEvent {
    @SerializedName("audioQualities")
    public AudioQuality[] audioQualities;

    /**
     * Stores the passed array reference directly, with no copy and no null check.
     */
    public GetAvailableAudioQualitiesEvent(AudioQuality[] audioQualities) {
        this.audioQualities = audioQualities;
    }

    public AudioQuality[] getAudioQualities() {
        return this.audioQualities;
    }
}
