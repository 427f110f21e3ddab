package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdScheduledEvent;

/**
 * Triggered when a new ad is added to the ad schedule (that is when an ad break is inserted or replaced).
 */
public interface OnAdScheduledListener extends EventListener<AdScheduledEvent> {

    /**
     * Parameter type mirrors the EventListener type argument; change both together.
     */
    void onAdScheduled(AdScheduledEvent event);
}
