// Stand-in for the Outbrain SDK's OutbrainCore: the SDK's shared state (its settings and the
// publisher key the app registers with).
package com.outbrain.OBSDK.core;

import com.outbrain.OBSDK.settings.OutbrainSettings;

public class OutbrainCore {
    private static OutbrainCore instance;

    private OutbrainSettings settings;
    private String publisherKey;

    public static OutbrainCore getInstance() {
        if (instance == null) {
            instance = new OutbrainCore();
        }
        return instance;
    }

    public void setSettings(OutbrainSettings settings) {
        this.settings = settings;
    }

    public void setPublisherKey(String publisherKey) {
        this.publisherKey = publisherKey;
    }
}
