package com.bitmovin.player.api.event.data;

import android.graphics.Bitmap;

import com.bitmovin.player.config.track.Cue;
import com.bitmovin.player.json.CueEnterEventAdapter;
import com.google.gson.annotations.JsonAdapter;

import shared.util.internal.checks.NullChecks;

/**
 * This event is fired when a cue is entered.
 */
@JsonAdapter(CueEnterEventAdapter.class)
public class CueEnterEvent extends BitmovinPlayerEvent {

    public Cue cue;

    public CueEnterEvent(double start, double end, String text, String html) {
        this.cue = new Cue(start, end, text, html);
    }

    public CueEnterEvent(double start, double end, Bitmap image) {
        this.cue = new Cue(start, end, image);
    }

    /**
     * Only this constructor checks for null; the other two build a new Cue, so every constructor
     * leaves cue set.
     */
    public CueEnterEvent(Cue cue) {
        NullChecks.requireNonNull(cue);
        this.cue = cue;
    }

    /**
     * Retrieves the Cue that has entered.
     */
    public Cue getCue() { return cue; }

    /**
     * Start of the cue in seconds.
     */
    public double getStart() {
        // All getters read through cue, so they throw if the public field is later set to null.
        return cue.getStart();
    }

    /**
     * End of the cue in seconds.
     */
    public double getEnd() {
        return cue.getEnd();
    }

    /**
     * Text of the Cue.
     */
    public String getText() {
        return cue.getText();
    }

    /**
     * Html String of the Cue.
     */
    public String getHtml() {
        return cue.getHtml();
    }

    /**
     * Bitmap of the Cue.
     */
    public Bitmap getImage() {
        return cue.getImage();
    }
}
