/*
 * Reports a playback time as a double, stored as given without any range check.
 */
package com.bitmovin.player.api.event.data;

public class TimeChangedEvent extends BitmovinPlayerEvent {
    public double time;

    public TimeChangedEvent(double time) {
        super();

        this.time = time;
    }

    public double getTime() {
        return this.time;
    }
}
