package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastStartEvent;

/**
 * If the user selected a cast device, we can now issue the media routing to that device.
 */
public interface OnCastStartListener extends EventListener<CastStartEvent> {

    /**
     * Distinct from OnCastStartedListener, which receives CastStartedEvent instead.
     */
    void onCastStart(CastStartEvent event);
}
