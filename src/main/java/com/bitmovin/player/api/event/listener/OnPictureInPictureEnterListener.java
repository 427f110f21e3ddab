/*
 * Single-method callback type binding the generic EventListener to PictureInPictureEnterEvent.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PictureInPictureEnterEvent;

public interface OnPictureInPictureEnterListener extends EventListener<PictureInPictureEnterEvent> {

    /**
     * Receives the event object matching the type parameter.
     */
    void onPictureInPictureEnter(PictureInPictureEnterEvent event);
}
