/*
 * Holds one analytics key string, set at construction and returned unchanged by getKey.
 */
package com.bitmovin.player.model.licensing;

public class AnalyticsLicenseData {

    public String key;

    public AnalyticsLicenseData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
