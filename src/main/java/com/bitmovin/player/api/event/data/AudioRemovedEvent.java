package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.AudioTrack;
import com.google.gson.annotations.SerializedName;

/**
 * This event is fired when an audio track is removed.
 */
public class AudioRemovedEvent extends BitmovinPlayerEvent {

    /**
     * JSON keys "track" and "time" match AudioAddedEvent, so both events share one shape.
     */
    @SerializedName("track")
    public AudioTrack audioTrack;

    @SerializedName("time")
    public double time;

    /**
     * time is the player position in seconds when the track was removed.
     */
    public AudioRemovedEvent(AudioTrack audioTrack, double time) {
        this.audioTrack = audioTrack;
        this.time = time;
    }

    /**
     * The removed audio track.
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
