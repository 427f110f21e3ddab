/*
 * Records a subtitle switch as a pair of tracks, the previous one and the newly selected one, each
 * stored exactly as passed in. No null check is made, so either track may be null.
 */
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.SubtitleTrack;
import com.google.gson.annotations.SerializedName;

public class SubtitleChangedEvent extends BitmovinPlayerEvent {
    /**
     * Gson maps this field to the JSON key sourceSubtitle.
     */
    @SerializedName("sourceSubtitle")
    public SubtitleTrack oldSubtitleTrack;
    /**
     * Gson maps this field to the JSON key targetSubtitle.
     */
    @SerializedName("targetSubtitle")
    public SubtitleTrack newSubtitleTrack;

    public SubtitleChangedEvent(SubtitleTrack oldSubtitleTrack, SubtitleTrack newSubtitleTrack) {
        super();

        this.oldSubtitleTrack = oldSubtitleTrack;
        this.newSubtitleTrack = newSubtitleTrack;
    }

    public SubtitleTrack getNewSubtitleTrack() {
        return newSubtitleTrack;
    }

    public SubtitleTrack getOldSubtitleTrack() {
        return oldSubtitleTrack;
    }
}
