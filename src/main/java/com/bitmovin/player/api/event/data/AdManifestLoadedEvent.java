package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.advertising.AdBreak;
import com.bitmovin.player.model.advertising.AdConfiguration;

/**
 * This event gets fired after the ad manifest has been loaded.
 */
public class AdManifestLoadedEvent extends AdBreakEvent {

    public AdConfiguration adConfiguration;
    /**
     * Boxed Long, so this may be null; unboxing it to a long without a check would throw.
     */
    public Long downloadTime;

    /**
     * Argument order is configuration, then break, then time.
     */
    public AdManifestLoadedEvent(AdConfiguration adConfiguration, AdBreak adBreak, Long downloadTime) {
        super(adBreak);
        this.adConfiguration = adConfiguration;
        this.downloadTime = downloadTime;
    }

    /**
     * Retrieves the {@link AdConfiguration} used to load this ad.
     */
    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    /**
     * Retrieves the downloadTime.
     */
    public Long getDownloadTime() {
        return downloadTime;
    }
}
