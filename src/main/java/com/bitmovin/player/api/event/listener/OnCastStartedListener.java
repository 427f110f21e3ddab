package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastStartedEvent;

/**
 * Casting has started on the cast device.
 */
public interface OnCastStartedListener extends EventListener<CastStartedEvent> {

    /**
     * Not the same as OnCastStartListener; each takes only its own event.
     */
    void onCastStarted(CastStartedEvent event);
}
