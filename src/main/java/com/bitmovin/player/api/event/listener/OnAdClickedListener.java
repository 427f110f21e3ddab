package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdClickedEvent;

/**
 * Triggered when an ad is clicked.
 */
public interface OnAdClickedListener extends EventListener<AdClickedEvent> {

    /**
     * Only abstract member, so a lambda taking AdClickedEvent can implement it.
     */
    void onAdClicked(AdClickedEvent event);
}
