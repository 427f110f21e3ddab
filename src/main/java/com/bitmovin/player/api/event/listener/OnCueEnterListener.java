package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CueEnterEvent;

/**
 * Event that's triggered when a cue is entered on an active subtitle track or caption track.
 */
public interface OnCueEnterListener extends EventListener<CueEnterEvent> {

    /**
     * Counterpart OnCueExitListener takes CueExitEvent; each interface has one method.
     */
    void onCueEnter(CueEnterEvent event);
}
