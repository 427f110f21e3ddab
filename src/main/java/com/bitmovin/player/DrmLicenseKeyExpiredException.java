/*
 * Unchecked exception, so throwing it needs no throws clause; any message goes to
 * RuntimeException.
 */
package com.bitmovin.player;

public class DrmLicenseKeyExpiredException extends RuntimeException {
    public DrmLicenseKeyExpiredException() {
        super();
    }

    public DrmLicenseKeyExpiredException(String message) {
        super(message);
    }
}
