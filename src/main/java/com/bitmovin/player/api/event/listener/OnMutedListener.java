package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.MutedEvent;

/**
 * Triggered whenever the player is muted.
 */
public interface OnMutedListener extends EventListener<MutedEvent> {

    /**
     * Only abstract method, so a lambda can implement this listener.
     */
    void onMuted(MutedEvent event);
}
