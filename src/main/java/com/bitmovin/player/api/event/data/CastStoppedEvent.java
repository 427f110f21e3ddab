package com.bitmovin.player.api.event.data;

/**
 * Occurs when the cast session is stopped.
 */
public class CastStoppedEvent extends BitmovinPlayerEvent {
    /**
     * Carries no payload; the event type alone signals the stop.
     */
    public CastStoppedEvent() { }
}
