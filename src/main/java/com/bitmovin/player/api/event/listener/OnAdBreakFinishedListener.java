package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdBreakFinishedEvent;

/**
 * Triggered whenever the ad break is finished.
 */
public interface OnAdBreakFinishedListener extends EventListener<AdBreakFinishedEvent> {

    /**
     * Single abstract method, so a lambda can implement this listener.
     */
    void onAdBreakFinished(AdBreakFinishedEvent event);
}
