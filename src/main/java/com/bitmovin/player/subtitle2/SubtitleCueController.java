/*
 * Turns cue lists reported by the player engine into Bitmovin Cue objects and emits CueEnter and
 * CueExit events for them. The constructor registers a listener on the engine, and each onCues
 * callback reaches updateCues. updateCues first exits every active cue, then enters one new Cue
 * per reported cue. cueEnter and cueExit keep activeCues in step with the emitted events. dispose
 * unregisters the listener and sets a flag that makes later updates no-ops.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts ExoPlayer's cues to Bitmovin cues.
 * Emits cue enter and cue exit events.
 */
public class SubtitleCueController implements SubtitleDefaults, SubtitleTrackController {

    /**
     * Holds cues entered and not yet exited, in entry order. clearActiveCues drains it from the
     * front.
     */
    private List<Cue> activeCues;
    private boolean disposed = false;
    private com.bitmovin.player.exo.PlayerEngine player;
    private com.bitmovin.player.state.PlaybackStateStore playbackSource;
    /**
     * Reads field h of the callback argument as the cue list. The listener is registered in the
     * constructor and removed in dispose.
     */
    private com.bitmovin.player.exo.ExoPlayerListener playerListener = new com.bitmovin.player.exo.ExoPlayerListener() {
        @Override
        public void onCues(e6.f cues) {
            updateCues(cues.h);
        }
    };
    private com.bitmovin.player.events.PlayerEventEmitter eventEmitter;

    public SubtitleCueController(
        com.bitmovin.player.state.PlaybackStateStore playbackSource,
        com.bitmovin.player.events.PlayerEventEmitter eventEmitter,
        com.bitmovin.player.exo.PlayerEngine player
    ) {
        this.eventEmitter = eventEmitter;
        this.playbackSource = playbackSource;
        this.player = player;
        activeCues = new ArrayList<>();

        this.player.addListener(playerListener);
    }

    private void clearActiveCues() {
        // The loop ends because cueExit removes the cue it is given, so exiting index 0 each pass
        // emits one CueExit per active cue.
        while (activeCues.size() > 0) {
            cueExit(activeCues.get(0));
        }
    }

    @Override
    public void cueEnter(Cue cue) {
        if (cue == null) return;

        PlayerEvent.CueEnter event = new PlayerEvent.CueEnter(cue);
        // Duplicates are allowed: entering the same cue twice adds it twice, and one cueExit
        // removes only one copy.
        activeCues.add(cue);
        eventEmitter.emit(event);
    }

    @Override
    public void cueExit(Cue cue) {
        if (cue == null) return;

        // List.remove(Object) matches by equals and removes only the first match. The exit event
        // is emitted even when the cue was not active.
        activeCues.remove(cue);
        PlayerEvent.CueExit event = new PlayerEvent.CueExit(cue);
        eventEmitter.emit(event);
    }

    @Override
    public void dispose() {
        player.removeListener(playerListener);
        disposed = true;
    }

    private void updateCues(List<e6.b_2> e2Cues) {
        // After dispose, incoming updates are ignored and any still-active cues are never exited.
        if (disposed) return;
        if (player == null) return;

        clearActiveCues();
        // A null list still clears the previous cues first, so it ends with no active cues.
        if (e2Cues == null) return;

        // The time is read once per update, and every Cue built in the loop gets this same value
        // as its first constructor argument.
        double time = (Double) playbackSource.getPlaybackState().getPlaybackTime().getValue();
        for (int i = 0; i < e2Cues.size(); i++) {
            e6.b_2 exoCue = e2Cues.get(i);

            float left = exoCue.l;
            Cue.LineType horizontalType = Cue.LineType.fromValue(exoCue.m);
            Cue.AnchorType horizontalAnchor = Cue.AnchorType.fromValue(exoCue.n);
            float top = exoCue.o;
            Cue.AnchorType lineAnchor = Cue.AnchorType.fromValue(exoCue.p);
            // -3.4028235E38F marks an unset dimension
            if (left == -3.4028235E38F) {
                // An unset horizontal position becomes the fraction 0.85 with the default middle
                // anchor, overriding the line type and anchor read above.
                horizontalAnchor = defaultPositionAnchor;
                horizontalType = Cue.LineType.LineTypeFraction;
                left = 0.85f;
            }
            // An unset vertical position becomes 0.5 with the default line anchor, while
            // horizontalType keeps whatever value it has at this point.
            if (top == -3.4028235E38F) {
                lineAnchor = defaultLineAnchor;
                top = 0.5f;
            }
            float size = exoCue.q;
            // An unset size becomes 1.
            if (size == -3.4028235E38F) {
                size = 1;
            }

            String text = null;
            String voiceName = null;
            // Without text, both text and voiceName stay null. Otherwise the voice name is taken
            // from the text by MediaTimeUtils.extractVoiceName.
            if (exoCue.h != null) {
                text = exoCue.h.toString();
                voiceName = com.bitmovin.player.utils.MediaTimeUtils.extractVoiceName(text);
            }
            Cue.VerticalType verticalType = Cue.VerticalType.fromValue(exoCue.w);

            Cue cue = new Cue(time, 0, text, voiceName,
                exoCue.k, exoCue.i, left, horizontalType, horizontalAnchor, top, lineAnchor,
                size, exoCue.r, exoCue.s, exoCue.t, verticalType
            );

            // Each built cue goes through cueEnter, so it is recorded in activeCues and announced
            // by a CueEnter event.
            cueEnter(cue);
        }
    }
}
