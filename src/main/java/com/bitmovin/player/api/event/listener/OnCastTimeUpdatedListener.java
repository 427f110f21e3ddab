package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastTimeUpdatedEvent;

/**
 * The player has advanced to a new time.
 */
public interface OnCastTimeUpdatedListener extends EventListener<CastTimeUpdatedEvent> {

    /**
     * Parameter type must stay equal to the EventListener type argument.
     */
    void onCastTimeUpdated(CastTimeUpdatedEvent event);
}
