package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

/**
 * Base interface for all EventListeners
 */
public interface EventListener<T extends BitmovinPlayerEvent> {
}
