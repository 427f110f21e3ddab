package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdQuartileEvent;

/**
 * Triggered on the first, second and third quartile of a playing ad
 */
public interface OnAdQuartileListener extends EventListener<AdQuartileEvent> {

    /**
     * Lambda-compatible: EventListener declares nothing, leaving this the only abstract method.
     */
    void onAdQuartile(AdQuartileEvent event);
}
