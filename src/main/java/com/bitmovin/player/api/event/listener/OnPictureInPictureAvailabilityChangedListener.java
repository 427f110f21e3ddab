package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PictureInPictureAvailabilityChangedEvent;

/**
 * Triggered when the availability of Picture-in-Picture mode changes.
 */
public interface OnPictureInPictureAvailabilityChangedListener extends EventListener<PictureInPictureAvailabilityChangedEvent> {

    /**
     * Single abstract method; a lambda taking PictureInPictureAvailabilityChangedEvent fits here.
     */
    void onPictureInPictureAvailabilityChanged(PictureInPictureAvailabilityChangedEvent event);
}
