package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the player exits fullscreen mode.
 */
public class FullscreenExitEvent extends BitmovinPlayerEvent {
    /**
     * No payload; listeners learn the new mode from the event type alone.
     */
    public FullscreenExitEvent() {
        super();
    }
}
