package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when a playback or a resume action is triggered.
 */
public class PlayEvent extends BitmovinPlayerEvent {

    /**
     * Position in seconds when play or resume was triggered.
     */
    public double time;

    public PlayEvent(double time) {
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
