package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the player exits the Picture-in-Picture mode.
 */
public class PictureInPictureExitEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the event type alone signals leaving PiP.
     */
    public PictureInPictureExitEvent() {
        super();
    }
}
