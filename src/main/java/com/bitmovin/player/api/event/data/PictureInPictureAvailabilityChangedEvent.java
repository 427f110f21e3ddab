package com.bitmovin.player.api.event.data;

/**
 * This event is fired when the Picture-in-Picture availability has changed.
 */
public class PictureInPictureAvailabilityChangedEvent extends BitmovinPlayerEvent {

    /**
     * True when PiP can be activated in the current playback context; the event fires as that
     * changes.
     */
    public boolean pictureInPictureAvailable;

    public PictureInPictureAvailabilityChangedEvent(boolean pictureInPictureAvailable) {
        super();
        this.pictureInPictureAvailable = pictureInPictureAvailable;
    }

    /**
     * Retrieves if the device is capable of activating PiP in the current playback context.
     */
    public boolean isPictureInPictureAvailable() {
        return this.pictureInPictureAvailable;
    }
}
