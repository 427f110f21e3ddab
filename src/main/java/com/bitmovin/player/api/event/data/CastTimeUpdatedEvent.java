package com.bitmovin.player.api.event.data;

/**
 * Occurs when the playback time on the cast device is updated.
 */
public class CastTimeUpdatedEvent extends BitmovinPlayerEvent {
    /**
     * Carries no time value; only the event type is delivered.
     */
    public CastTimeUpdatedEvent() { }
}
