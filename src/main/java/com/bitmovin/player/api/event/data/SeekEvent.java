package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when a seek is triggered.
 */
public class SeekEvent extends BitmovinPlayerEvent {

    public double position;
    public double seekTarget;

    /**
     * Order matters: current position first, then target; a seek from 10 to 60 passes 10.0, 60.0.
     */
    public SeekEvent(double position, double seekTarget) {
        super();
        this.position = position;
        this.seekTarget = seekTarget;
    }

    /**
     * The player current time in sec.
     */
    public double getPosition() {
        return this.position;
    }

    /**
     * The target that is seeked towards in sec.
     */
    public double getSeekTarget() {
        return seekTarget;
    }
}
