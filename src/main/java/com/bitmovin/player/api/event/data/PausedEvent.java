package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the playback gets paused.
 */
public class PausedEvent extends BitmovinPlayerEvent {

    /**
     * Playback position in seconds at the moment of pausing.
     */
    public double time;

    public PausedEvent(double time) {
        super();
        this.time = time;
    }

    /**
     * The player current time in seconds.
     */
    public double getTime() {
        return time;
    }
}
