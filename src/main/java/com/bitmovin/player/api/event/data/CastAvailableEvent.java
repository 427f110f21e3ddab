package com.bitmovin.player.api.event.data;

/**
 * Occurs when a Google cast device is available
 */
public class CastAvailableEvent extends BitmovinPlayerEvent {
    /**
     * Carries no payload; the event type alone signals availability.
     */
    public CastAvailableEvent() { }
}
