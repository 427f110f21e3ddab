package com.bitmovin.player.api.event.data;

/**
 * This event gets fired when an ad changes its linearity.
 *
 * Linear means that the player is playing an ad.
 * Non linear means that the player is playing regular video content or nothing.
 */
public class AdLinearityChangedEvent extends BitmovinPlayerEvent {

    /**
     * The field and the getter share the name isLinear; true means linear.
     */
    public boolean isLinear;

    public AdLinearityChangedEvent(boolean isLinear) {
        this.isLinear = isLinear;
    }

    /**
     * Indicates whether the ad is linear ({@code true}) or non-linear ({@code false}).
     */
    public boolean isLinear() {
        return isLinear;
    }
}
