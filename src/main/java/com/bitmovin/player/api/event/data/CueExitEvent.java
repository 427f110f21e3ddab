package com.bitmovin.player.api.event.data;

import android.graphics.Bitmap;

import com.bitmovin.player.config.track.Cue;
import com.bitmovin.player.json.CueExitEventAdapter;
import com.google.gson.annotations.JsonAdapter;

import shared.util.internal.checks.NullChecks;

/**
 * This event is fired when a cue is exited.
 */
@JsonAdapter(CueExitEventAdapter.class)
public class CueExitEvent extends BitmovinPlayerEvent {

    public Cue cue;

    public CueExitEvent(double start, double end, String text, String html) {
        this.cue = new Cue(start, end, text, html);
    }

    public CueExitEvent(double start, double end, Bitmap image) {
        this.cue = new Cue(start, end, image);
    }

    /**
     * Null check applies only here; the other constructors always create their own Cue.
     */
    public CueExitEvent(Cue cue) {
        NullChecks.requireNonNull(cue);
        this.cue = cue;
    }

    /**
     * Retrieves the Cue that has exited.
     */
    public Cue getCue() { return cue; }

    /**
     * Start of the cue in seconds.
     */
    public double getStart() {
        // Every accessor delegates to cue; reassigning the public field to null makes them throw.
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
