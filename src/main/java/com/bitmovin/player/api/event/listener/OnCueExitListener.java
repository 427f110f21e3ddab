package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CueExitEvent;

/**
 * Occurs when an active subtitle track or a caption track's cue exits.
 *
 * @see CueExitEvent
 */
public interface OnCueExitListener extends EventListener<CueExitEvent> {

    /**
     * Single abstract method, so a lambda can serve as this listener.
     */
    void onCueExit(CueExitEvent event);
}
