/*
 * Callback contract whose implementers receive each AdStartedEvent through onAdStarted.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdStartedEvent;

public interface OnAdStartedListener extends EventListener<AdStartedEvent> {

    void onAdStarted(AdStartedEvent event);
}
