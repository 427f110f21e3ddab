package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.advertising.AdItem;
import com.bitmovin.player.model.advertising.AdConfiguration;

/**
 * This event gets fired when an ad fails to load or play.
 */
public class AdErrorEvent extends ErrorEvent {

    public AdItem adItem;
    public AdConfiguration adConfiguration;

    /**
     * Every overload funnels into the four-argument constructor, so either ad field may stay null.
     */
    public AdErrorEvent(AdItem adItem, int code, String message) {
        this(adItem, code, message, null);
    }

    public AdErrorEvent(int code, String message) {
        this(null, code, message, null);
    }

    /**
     * Code and message go to the ErrorEvent part; the ad fields only add context.
     */
    public AdErrorEvent(AdItem adItem, int code, String message, AdConfiguration adConfiguration) {
        super(code, message);
        this.adItem = adItem;
        this.adConfiguration = adConfiguration;
    }

    public AdErrorEvent(int code, String message, AdConfiguration adConfiguration) {
        this(null, code, message, adConfiguration);
    }

    /**
     * Retrieves the {@link AdConfiguration} used to load this ad.
     * This may be {@code null}.
     */
    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    /**
     * Retrieves the {@link AdItem} used to load this ad.
     * This may be {@code null}.
     */
    public AdItem getAdItem() {
        return adItem;
    }
}
