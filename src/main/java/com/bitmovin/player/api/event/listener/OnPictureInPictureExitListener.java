/*
 * Single-method callback type binding the generic EventListener to PictureInPictureExitEvent.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PictureInPictureExitEvent;

public interface OnPictureInPictureExitListener extends EventListener<PictureInPictureExitEvent> {

    /**
     * Receives the event object matching the type parameter.
     */
    void onPictureInPictureExit(PictureInPictureExitEvent event);
}
