package com.bitmovin.player.api.event.data;

/**
 * This event is fired when an ad has been scheduled to play.
 */
public class AdScheduledEvent extends BitmovinPlayerEvent {

    /**
     * Count for the current break; zero and negative values are not rejected.
     */
    public int numberOfAds;

    public AdScheduledEvent(int numberOfAds) {
        this.numberOfAds = numberOfAds;
    }

    /**
     * The number of ads scheduled for the current advertising break.
     */
    public int getNumberOfAds() {
        return numberOfAds;
    }
}
