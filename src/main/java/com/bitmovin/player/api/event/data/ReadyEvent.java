package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the player is ready to start playing a media.
 */
public class ReadyEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the event type alone signals readiness.
     */
    public ReadyEvent() {
        super();
    }
}
