package com.bitmovin.player.api.event.data;

import com.bitmovin.player.model.licensing.LicenseData;

/**
 * This event is fired when a valid license has been loaded.
 */
public class LicenseValidatedEvent extends BitmovinPlayerEvent {

    /**
     * Stored as given; null is not rejected and the getter returns the same reference.
     */
    public LicenseData data;

    public LicenseValidatedEvent(LicenseData data) {
        this.data = data;
    }

    /**
     * Retrieves the loaded {@link LicenseData}.
     */
    public LicenseData getData() {
        return data;
    }
}
