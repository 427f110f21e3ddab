/*
 * Carries the SubtitleTrack reported in a removal event, stored unchanged from the constructor
 * argument.
 */
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.SubtitleTrack;
import com.google.gson.annotations.SerializedName;

/**
 * The remove of a subtitle track has been finished.
 */
public class SubtitleRemovedEvent extends BitmovinPlayerEvent {
    /**
     * Serialized under the key subtitle, the same key SubtitleAddedEvent uses, so both events
     * share one JSON shape.
     */
    @SerializedName("subtitle")
    public SubtitleTrack subtitleTrack;

    public SubtitleRemovedEvent(SubtitleTrack subtitleTrack) {
        super();

        this.subtitleTrack = subtitleTrack;
    }

    public SubtitleTrack getSubtitleTrack() {
        return subtitleTrack;
    }
}
