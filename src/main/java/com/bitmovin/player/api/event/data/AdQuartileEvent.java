package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.advertising.AdQuartile;

/**
 * This event gets fired when a playlist item (ad) passed a quartile.
 */
public class AdQuartileEvent extends BitmovinPlayerEvent {

    /**
     * Set once by the constructor; null is not rejected here.
     */
    public AdQuartile quartile;

    public AdQuartileEvent(AdQuartile quartile) {
        this.quartile = quartile;
    }

    /**
     * Retrieves the passed quartile.
     */
    public AdQuartile getQuartile() {
        return this.quartile;
    }
}
