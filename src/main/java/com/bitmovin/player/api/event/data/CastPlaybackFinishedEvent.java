package com.bitmovin.player.api.event.data;

/**
 * Occurs when playback on the cast device is finished.
 */
public class CastPlaybackFinishedEvent extends BitmovinPlayerEvent {
    /**
     * Carries no payload; the event type alone signals the end.
     */
    public CastPlaybackFinishedEvent() { }
}
