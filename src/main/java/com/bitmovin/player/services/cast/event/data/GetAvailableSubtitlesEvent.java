/*
 * Event payload holding an array of subtitle tracks in one public field, which Gson writes and
 * reads under the JSON key "subtitleTracks".
 */
package com.bitmovin.player.services.cast.event.data;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;
import com.bitmovin.player.config.track.SubtitleTrack;
import com.google.gson.annotations.SerializedName;

public class GetAvailableSubtitlesEvent extends BitmovinPlayerEvent {
    @SerializedName("subtitleTracks")
    public SubtitleTrack[] subtitleTracks;

    /**
     * Stores the passed array reference directly, with no copy and no null check.
     */
    public GetAvailableSubtitlesEvent(SubtitleTrack[] subtitleTracks) {
        this.subtitleTracks = subtitleTracks;
    }

    public SubtitleTrack[] getSubtitleTracks() {
        return this.subtitleTracks;
    }
}
