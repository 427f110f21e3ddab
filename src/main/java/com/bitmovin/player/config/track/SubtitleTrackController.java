/*
 * Two callbacks, each receiving a Cue, for entering and exiting cues.
 */
package com.bitmovin.player.config.track;

public interface SubtitleTrackController {

    void cueEnter(Cue cue);

    void cueExit(Cue cue);
}
