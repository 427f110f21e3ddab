/*
 * Carries two doubles for a time shift, the current position and the target, both stored
 * unchanged. The constructor takes position first, then target, so swapping arguments silently
 * swaps meanings.
 */
package com.bitmovin.player.api.event.data;

public class TimeShiftEvent extends BitmovinPlayerEvent {
    public double position;
    public double target;

    public TimeShiftEvent(double position, double target) {
        super();

        this.position = position;
        this.target = target;
    }

    public double getPosition() {
        return position;
    }

    public double getTarget() {
        return target;
    }
}
