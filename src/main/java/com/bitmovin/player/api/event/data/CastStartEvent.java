package com.bitmovin.player.api.event.data;

/**
 * Occurs when the cast session is starting.
 */
public class CastStartEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the session is still starting, unlike CastStartedEvent.
     */
    public CastStartEvent() { }
}
