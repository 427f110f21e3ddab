package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.Configuration;

/**
 * This event is fired when the configuration of the player was updated.
 */
public class ConfigurationUpdatedEvent extends BitmovinPlayerEvent {

    public Configuration configuration;

    /**
     * Stores the reference passed in, not a copy; null is not rejected.
     */
    public ConfigurationUpdatedEvent(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The updated configuration of the player.
     */
    public Configuration getConfiguration() {
        return configuration;
    }

}
