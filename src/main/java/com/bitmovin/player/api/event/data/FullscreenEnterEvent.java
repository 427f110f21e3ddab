package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the player enters fullscreen mode.
 */
public class FullscreenEnterEvent extends BitmovinPlayerEvent {
    /**
     * No payload; listeners learn the new mode from the event type alone.
     */
    public FullscreenEnterEvent() {
        super();
    }
}
