package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.DvrWindowExceededEvent;

/**
 * Event that is triggered when play position falls out of the DVR window for linear
 * streams with timeshift capabilities.
 */
public interface OnDvrWindowExceededListener extends EventListener<DvrWindowExceededEvent> {

    /**
     * Single abstract method, so this listener can be written as a lambda.
     */
    void onDvrWindowExceeded(DvrWindowExceededEvent event);
}
