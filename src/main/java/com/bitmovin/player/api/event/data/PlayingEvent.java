package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when a playback has started or when it recovers after a buffering underrun.
 */
public class PlayingEvent extends BitmovinPlayerEvent {

    /**
     * Position in seconds, both on first start and after recovering from an underrun.
     */
    public double time;

    public PlayingEvent(double time) {
        super();
        this.time = time;
    }

    /**
     * The player current time in sec.
     */
    public double getTime() {
        return time;
    }
}
