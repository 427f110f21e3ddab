/*
 * Carries one SubtitleTrack for a subtitle-added event, readable through the public field or the
 * getter.
 */
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.SubtitleTrack;
import com.google.gson.annotations.SerializedName;

public class SubtitleAddedEvent extends BitmovinPlayerEvent {
    /**
     * Gson reads and writes this field under the JSON key subtitle rather than subtitleTrack.
     */
    @SerializedName("subtitle")
    public SubtitleTrack subtitleTrack;

    public SubtitleAddedEvent(SubtitleTrack subtitleTrack) {
        super();

        this.subtitleTrack = subtitleTrack;
    }

    public SubtitleTrack getSubtitleTrack() {
        return subtitleTrack;
    }
}
