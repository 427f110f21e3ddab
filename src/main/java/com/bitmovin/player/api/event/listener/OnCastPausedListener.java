package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastPausedEvent;

/**
 * The player has been paused.
 */
public interface OnCastPausedListener extends EventListener<CastPausedEvent> {

    /**
     * Lambda-compatible: the parent interface adds no abstract methods.
     */
    void onCastPaused(CastPausedEvent event);
}
