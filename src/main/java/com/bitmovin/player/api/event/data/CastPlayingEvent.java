package com.bitmovin.player.api.event.data;

/**
 * Occurs when playback on the cast device starts playing.
 */
public class CastPlayingEvent extends BitmovinPlayerEvent {
    /**
     * Carries no payload; the event type alone signals playback.
     */
    public CastPlayingEvent() { }
}
