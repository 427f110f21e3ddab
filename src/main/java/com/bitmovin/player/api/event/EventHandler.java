package com.bitmovin.player.api.event;

import com.bitmovin.player.api.event.listener.EventListener;

/**
 * An event handler consumes instances implementing {@link EventListener} and fires events of a specific type.
 */
public interface EventHandler {

    /**
     * Adds an event listener implementation for a specific event type.
     *
     * @param el an implementation of {@link EventListener} to listen for broadcasted events
     */
    void addEventListener(EventListener el);

    /**
     * Removes a registered event listener.
     *
     * @param el the event listener that should be removed
     */
    void removeEventListener(EventListener el);
}
