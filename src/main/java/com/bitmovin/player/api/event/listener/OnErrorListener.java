package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.ErrorEvent;

/**
 * Called when a fatal or non-fatal error happens during playback.
 */
public interface OnErrorListener extends EventListener<ErrorEvent> {

    /**
     * Only abstract method, so a lambda taking ErrorEvent can implement it.
     */
    void onError(ErrorEvent errorEvent);
}
