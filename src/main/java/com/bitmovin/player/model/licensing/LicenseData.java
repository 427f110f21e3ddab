/*
 * Wraps one AnalyticsLicenseData value, reachable through the public field or the getter, which
 * returns the same reference.
 */
package com.bitmovin.player.model.licensing;

public class LicenseData {

    public AnalyticsLicenseData analytics;

    public LicenseData(AnalyticsLicenseData analytics) {
        this.analytics = analytics;
    }

    public AnalyticsLicenseData getAnalytics() {
        return analytics;
    }
}
