package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.advertising.Ad;

/**
 * This event gets fired when the ad gets skipped.
 */
public class AdSkippedEvent extends AdEvent {
    /**
     * Deprecated: carries no Ad; prefer the constructor that takes one.
     */
    @Deprecated
    public AdSkippedEvent(){
        super();
    }

    public AdSkippedEvent(Ad ad) {
        super(ad);
    }
}
