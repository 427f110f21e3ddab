package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when the ad is clicked.
 */
public class AdClickedEvent extends BitmovinPlayerEvent {

    /**
     * Public and mutable, so the getter and direct field reads always agree.
     */
    public String clickThroughUrl;

    public AdClickedEvent(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    /**
     * Click through URL of the clicked clickable element.
     */
    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
