/*
 * Passes cue enter and exit calls on to a delegate set at runtime, dropping them while no delegate
 * is set or when the cue is null.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;

/**
 * Forwards cue events to a replaceable delegate controller.
 */
public class DelegatingCueController implements SubtitleTrackController {
    private SubtitleTrackController delegate;

    /**
     * Replacing the delegate affects only later calls, and a null delegate turns both methods into
     * no-ops.
     */
    public void setDelegate(SubtitleTrackController delegate) {
        this.delegate = delegate;
    }

    @Override
    public void cueEnter(Cue cue) {
        if (delegate != null && cue != null) {
            delegate.cueEnter(cue);
        }
    }

    @Override
    public void cueExit(Cue cue) {
        if (delegate != null && cue != null) {
            delegate.cueExit(cue);
        }
    }
}
