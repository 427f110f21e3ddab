package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.ConfigurationUpdatedEvent;

/**
 * Triggered whenever the player configuration was updated
 */
public interface OnConfigurationUpdatedListener extends EventListener<ConfigurationUpdatedEvent> {

    /**
     * Sole callback, taking the ConfigurationUpdatedEvent named in the type argument.
     */
    void onConfigurationUpdated(ConfigurationUpdatedEvent event);
}
