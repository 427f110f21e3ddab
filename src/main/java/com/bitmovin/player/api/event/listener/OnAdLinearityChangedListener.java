package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdLinearityChangedEvent;

/**
 * Triggered whenever the ad changes between linear ads (video) and non-linear ads (images, interactive elements)
 */
public interface OnAdLinearityChangedListener extends EventListener<AdLinearityChangedEvent> {

    /**
     * Sole callback; its parameter type must match the EventListener type argument.
     */
    void onAdLinearityChanged(AdLinearityChangedEvent event);
}
