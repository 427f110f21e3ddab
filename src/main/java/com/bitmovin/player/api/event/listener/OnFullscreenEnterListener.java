/*
 * Single-method callback type binding the generic EventListener to FullscreenEnterEvent.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.FullscreenEnterEvent;

public interface OnFullscreenEnterListener extends EventListener<FullscreenEnterEvent> {

    /**
     * Receives the event object matching the type parameter.
     */
    void onFullscreenEnter(FullscreenEnterEvent fullscreenEnterEvent);
}
