package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.advertising.AdBreak;

/**
 * This event gets fired on Advertising breaks when the first playlist items (ad) starts.
 */
public class AdBreakStartedEvent extends AdBreakEvent {
    /**
     * Carries no ad break; pass one through the other constructor instead.
     */
    public AdBreakStartedEvent() { }

    public AdBreakStartedEvent(AdBreak adBreak) {
        super(adBreak);
    }
}
