package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdBreakStartedEvent;

/**
 * Triggered whenever a break starts with one or more pre/mid/postroll ads
 */
public interface OnAdBreakStartedListener extends EventListener<AdBreakStartedEvent> {

    /**
     * EventListener's type argument ties this callback to AdBreakStartedEvent only.
     */
    void onAdBreakStarted(AdBreakStartedEvent event);
}
