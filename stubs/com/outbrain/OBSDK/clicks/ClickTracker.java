// Stand-in for the Outbrain SDK's ClickTracker: holds the tracking information that content
// requests carry.
package com.outbrain.OBSDK.clicks;

import com.outbrain.OBSDK.settings.OutbrainSettings;

import java.util.Map;

public class ClickTracker {
    private final OutbrainSettings settings;

    public ClickTracker(OutbrainSettings settings) {
        this.settings = settings;
    }

    public Map<String, String> getTrackingInfo() {
        return settings.config;
    }
}
