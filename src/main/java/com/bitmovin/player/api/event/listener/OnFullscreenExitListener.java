/*
 * Single-method callback type binding the generic EventListener to FullscreenExitEvent.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.FullscreenExitEvent;

public interface OnFullscreenExitListener extends EventListener<FullscreenExitEvent> {

    /**
     * Receives the event object matching the type parameter.
     */
    void onFullscreenExit(FullscreenExitEvent fullscreenExitEvent);
}
