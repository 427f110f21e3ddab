package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the player is getting destroyed.
 */
public class DestroyEvent extends BitmovinPlayerEvent {
    /**
     * No payload; only the event type tells listeners the player is going away.
     */
    public DestroyEvent() { }
}
