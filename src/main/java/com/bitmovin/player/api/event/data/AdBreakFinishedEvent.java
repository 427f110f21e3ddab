package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.advertising.AdBreak;

/**
 * This event gets fired on Advertising breaks when all playlist items (ads) are processed.
 */
public class AdBreakFinishedEvent extends AdBreakEvent {
    /**
     * Carries no ad break; use the other constructor when one is known.
     */
    public AdBreakFinishedEvent() { }

    public AdBreakFinishedEvent(AdBreak adBreak) {
        super(adBreak);
    }
}
