package com.bitmovin.player.api.event.data;

/**
 * Occurs when the cast session is paused.
 */
public class CastPausedEvent extends BitmovinPlayerEvent {
    /**
     * Carries no payload; the event type alone signals the pause.
     */
    public CastPausedEvent() { }
}
