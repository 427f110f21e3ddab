/*
 * Callback contract binding EventListener to AdFinishedEvent through a single handler method.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdFinishedEvent;

public interface OnAdFinishedListener extends EventListener<AdFinishedEvent> {

    void onAdFinished(AdFinishedEvent event);
}
