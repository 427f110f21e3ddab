package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the player enters the Picture-in-Picture mode.
 */
public class PictureInPictureEnterEvent extends BitmovinPlayerEvent {
    /**
     * No payload; the event type alone signals entering PiP.
     */
    public PictureInPictureEnterEvent() {
        super();
    }
}
