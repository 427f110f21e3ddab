package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the seek has been performed (the currentTime has been updated).
 */
public class SeekedEvent extends BitmovinPlayerEvent {
    /**
     * Carries no position; the new time is not part of this event.
     */
    public SeekedEvent() {
    }
}
