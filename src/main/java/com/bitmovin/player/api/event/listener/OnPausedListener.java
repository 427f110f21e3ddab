package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PausedEvent;

/**
 * Triggered whenever the playback is paused.
 */
public interface OnPausedListener extends EventListener<PausedEvent> {

    /**
     * Receives PausedEvent, matching the type argument given to EventListener.
     */
    void onPaused(PausedEvent event);
}
