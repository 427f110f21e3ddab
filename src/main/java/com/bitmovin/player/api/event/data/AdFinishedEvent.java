package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.advertising.Ad;

/**
 * This event gets fired when a playlist item (ad) finishes playing.
 */
public class AdFinishedEvent extends AdEvent {
    /**
     * Deprecated: builds the event without an Ad; prefer passing one.
     */
    @Deprecated
    public AdFinishedEvent() {
        super();
    }

    public AdFinishedEvent(Ad ad) {
        super(ad);
    }
}
