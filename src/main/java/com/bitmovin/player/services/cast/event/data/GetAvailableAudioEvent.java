/*
 * Event payload holding an array of audio tracks in one public field, which Gson writes and reads
 * under the JSON key "audioTracks".
 */
package com.bitmovin.player.services.cast.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.config.track.AudioTrack;
import com.google.gson.annotations.SerializedName;

public class GetAvailableAudioEvent extends BitmovinPlayerEvent {
    @SerializedName("audioTracks")
    public AudioTrack[] audioTracks;

    /**
     * Keeps the array reference as passed, and accepts null without a check.
     */
    public GetAvailableAudioEvent(AudioTrack[] audioTracks) {
        this.audioTracks = audioTracks;
    }

    public AudioTrack[] getAudioTracks() {
        return this.audioTracks;
    }
}
