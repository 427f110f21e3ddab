package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastStoppedEvent;

/**
 * Casting stopped and playback returns to the local player.
 */
public interface OnCastStoppedListener extends EventListener<CastStoppedEvent> {

    /**
     * Only abstract method here, so lambdas can implement this listener.
     */
    void onCastStopped(CastStoppedEvent event);
}
