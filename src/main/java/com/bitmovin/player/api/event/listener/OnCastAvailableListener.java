package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastAvailableEvent;

/**
 * Cast devices have been discovered on the network and cast is now available.
 */
public interface OnCastAvailableListener extends EventListener<CastAvailableEvent> {

    /**
     * Type argument and parameter both name CastAvailableEvent; change them together.
     */
    void onCastAvailable(CastAvailableEvent event);
}
