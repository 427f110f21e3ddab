/*
 * Renders subtitle cues from a player by passing them to an ExoPlayer SubtitleView that fills this
 * layout. Cue-enter and cue-exit events add or remove entries in cueMap. Each change pushes a
 * fresh list of every converted cue to the child view. setPlayer moves the five listeners from the
 * old player to the new one and clears shown cues. An error detaches the player, and loading or
 * unloading a source clears the cues, while style and size setters pass straight to the child.
 */
package com.bitmovin.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.event.data.CueEnterEvent;
import com.bitmovin.player.api.event.data.CueExitEvent;
import com.bitmovin.player.api.event.data.ErrorEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.data.SourceUnloadedEvent;
import com.bitmovin.player.api.event.listener.OnCueEnterListener;
import com.bitmovin.player.api.event.listener.OnCueExitListener;
import com.bitmovin.player.api.event.listener.OnErrorListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.config.track.Cue;
import com.bitmovin.player.util.CueConverter;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BitmovinSubtitleView extends SubtitleRendererView {

    public SubtitleView subtitleView;
    public BitmovinPlayer player;

    public BitmovinSubtitleView(Context context) {
        this(context, null);
    }

    public BitmovinSubtitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        subtitleView = new com.google.android.exoplayer2.ui.SubtitleView(context, attrs);
        subtitleView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        this.addView(subtitleView);
    }

    /**
     * Held as fields so setPlayer passes the same instances to removeEventListener that it earlier
     * passed to addEventListener.
     */
    public OnCueEnterListener cueEnterListener = new OnCueEnterListener() {
        @Override
        public void onCueEnter(CueEnterEvent event) {
            addCue(event.getCue());
        }
    };

    public OnCueExitListener cueExitListener = new OnCueExitListener() {
        @Override
        public void onCueExit(CueExitEvent event) {
            removeCue(event.getCue());
        }
    };

    public OnErrorListener errorListener = new OnErrorListener() {
        @Override
        public void onError(ErrorEvent event) {
            // Removes all five listeners from the player that reported the error and clears the
            // shown cues.
            setPlayer(null);
        }
    };

    public OnSourceUnloadedListener sourceUnloadedListener = new OnSourceUnloadedListener() {
        @Override
        public void onSourceUnloaded(SourceUnloadedEvent event) {
            clearAllCues();
        }
    };

    /**
     * Clears on load as well as unload, so cues from an earlier source do not stay on screen.
     */
    public OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public void onSourceLoaded(SourceLoadedEvent event) {
            clearAllCues();
        }
    };

    @Override
    public void setFractionalTextSize(float fractionalTextSize) {
        this.subtitleView.setFractionalTextSize(fractionalTextSize);
    }

    @Override
    public void setFractionalTextSize(float fractionalTextSize, boolean ignorePadding) {
        this.subtitleView.e(fractionalTextSize, ignorePadding);
    }

    @Override
    public void setFixedTextSize(int unit, float size) {
        this.subtitleView.d(unit, size);
    }

    @Override
    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        this.subtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles);
    }

    @Override
    public void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {
        this.subtitleView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes);
    }

    @Override
    public void setStyle(CaptionStyleCompat style) {
        this.subtitleView.setStyle(style);
    }

    @Override
    public void setPlayer(BitmovinPlayer player) {

        if (this.player != null) {
            this.player.removeEventListener(cueExitListener);
            this.player.removeEventListener(cueEnterListener);
            this.player.removeEventListener(sourceLoadedListener);
            this.player.removeEventListener(sourceUnloadedListener);
            this.player.removeEventListener(errorListener);
        }

        // Cleared before the new player is stored, so cues from the old player never show under
        // the new one; this runs even when player is null.
        cueMap.clear();
        subtitleView.setCues(new ArrayList<>(cueMap.values()));

        this.player = player;

        // A null player only detaches: the old listeners are removed and the cues are already
        // cleared.
        if(player == null) {
            return;
        }

        this.player.addEventListener(cueExitListener);
        this.player.addEventListener(cueEnterListener);
        this.player.addEventListener(sourceLoadedListener);
        this.player.addEventListener(sourceUnloadedListener);
        this.player.addEventListener(errorListener);
    }

    @Override
    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.subtitleView.setBottomPaddingFraction(bottomPaddingFraction);
    }

    @Override
    public void setUserDefaultStyle() {
        this.subtitleView.g();
    }

    @Override
    public void setUserDefaultTextSize() {
        this.subtitleView.h();
    }

    /**
     * Keyed by the player's cue, so an exit event removes the converted cue that its enter event
     * added; lookup relies on Cue's equals and hashCode.
     */
    public Map<Cue, com.google.android.exoplayer2.text.Cue> cueMap = new HashMap<>();

    private void addCue(Cue cue) {
        com.google.android.exoplayer2.text.Cue converted = CueConverter.INSTANCE.convert(cue);

        // A repeated enter for an equal cue replaces its converted value instead of adding a
        // duplicate.
        cueMap.put(cue, converted);
        // A new list of all current values is built each time, and its order follows HashMap
        // iteration, not the order in which cues entered.
        subtitleView.setCues(new ArrayList<>(cueMap.values()));
    }

    private void removeCue(Cue cue) {
        // Removing a cue that is not in the map leaves the map unchanged and resends the same set.
        cueMap.remove(cue);
        subtitleView.setCues(new ArrayList<>(cueMap.values()));
    }

    private void clearAllCues() {
        cueMap.clear();
        // Passes null here where setPlayer passes an empty list; both leave cueMap empty.
        subtitleView.setCues(null);
    }

}
