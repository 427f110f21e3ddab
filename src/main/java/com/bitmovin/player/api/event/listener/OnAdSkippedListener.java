/*
 * Callback contract whose implementers receive each AdSkippedEvent through onAdSkipped.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdSkippedEvent;

public interface OnAdSkippedListener extends EventListener<AdSkippedEvent> {

    void onAdSkipped(AdSkippedEvent event);
}
