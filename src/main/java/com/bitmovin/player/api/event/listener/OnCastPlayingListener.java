/*
 * Single-method callback type binding the generic EventListener to CastPlayingEvent.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastPlayingEvent;

/**
 * The player has started playing.
 */
public interface OnCastPlayingListener extends EventListener<CastPlayingEvent> {

    /**
     * Receives the event object matching the interface's type parameter.
     */
    void onCastPlaying(CastPlayingEvent event);
}
