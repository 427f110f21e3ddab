/*
 * Holds parsed thumbnail tracks in memory and answers lookups by choosing a track for the
 * requested resolution, then the thumbnail at the given time.
 */
package com.bitmovin.player.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.scope.Resolution

internal class DefaultThumbnailTimelineStore : ThumbnailTimelineStore {

    private var tracks: List<ThumbnailTrack> = emptyList()

    override fun addTracks(tracks: List<ThumbnailTrack>) {
        // Appends rather than replaces, so callers clear first to start over.
        this.tracks += tracks
    }

    override fun clear() {
        tracks = emptyList()
    }

    override fun getThumbnail(time: Double, resolution: Resolution): Thumbnail? {
        val track = tracks.forResolution(resolution)
        return track.thumbnailAt(time)
    }
}
