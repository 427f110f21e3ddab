/*
 * Callback contract whose implementers receive each AdErrorEvent through onAdError.
 */
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdErrorEvent;

public interface OnAdErrorListener extends EventListener<AdErrorEvent> {

    void onAdError(AdErrorEvent event);
}
