package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.AudioTrack;
import com.google.gson.annotations.SerializedName;

/**
 * This event is fired when an audio track is added.
 */
public class AudioAddedEvent extends BitmovinPlayerEvent {

    /**
     * SerializedName fixes the JSON keys as "track" and "time"; renaming the Java fields does not
     * change them.
     */
    @SerializedName("track")
    public AudioTrack audioTrack;

    @SerializedName("time")
    public double time;

    public AudioAddedEvent(AudioTrack audioTrack, double time) {
        this.audioTrack = audioTrack;
        this.time = time;
    }

    /**
     * The added audio track.
     */
    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    /**
     * The player current time in sec.
     */
    public double getTime() {
        return time;
    }

}
