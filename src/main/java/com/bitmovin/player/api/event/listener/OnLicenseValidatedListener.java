package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.LicenseValidatedEvent;

/**
 * Triggered whenever the license could be validated.
 */
public interface OnLicenseValidatedListener extends EventListener<LicenseValidatedEvent> {

    /**
     * Parameter type must match the LicenseValidatedEvent type argument above.
     */
    void onLicenseValidated(LicenseValidatedEvent licenseValidatedEvent);
}
