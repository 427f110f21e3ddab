/*
 * Converts subtitle tracks into Cast text tracks of subtitle subtype, giving each one its list
 * position as id. Track roles are turned into Cast role strings, and a forced track gains the
 * forced-subtitle role.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.quality2.TrackRole
import com.bitmovin.player.utils.MediaTimeUtils
import com.google.android.gms.cast.MediaTrack

/**
 * If mimeType is null, the content type is derived from the track URL.
 */
internal fun SubtitleTrack.toMediaTrack(id: Long): MediaTrack =
    MediaTrack.Builder(id, MediaTrack.TYPE_TEXT)
        .setName(label)
        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
        .setContentId(url)
        .setLanguage(language)
        .setRoles(toRoleStrings())
        .setContentType(mimeType ?: MediaTimeUtils.getMimeTypeByUrl(url))
        .build()

private fun SubtitleTrack.toRoleStrings(): List<String> {
    // Works on a copy, so the track's own roles list stays unchanged.
    val trackRoles = this.roles.toMutableList()

    // A forced track always carries the forced subtitle role
    if (this.isForced && trackRoles.none { it.value == TrackRole.ForcedSubtitle.value }) {
        // Only the value of this role is read by the mapping below.
        trackRoles.add(MediaTrackRole("", TrackRole.ForcedSubtitle.value))
    }

    // Role values without a mapping are dropped, and duplicate roles produce duplicate strings.
    return trackRoles.mapNotNull {
        when (it.value) {
            TrackRole.Main.value -> "main"
            TrackRole.Alternate.value -> "alternate"
            TrackRole.Supplementary.value -> "supplementary"
            TrackRole.Commentary.value -> "commentary"
            TrackRole.Dub.value -> "dub"
            TrackRole.Emergency.value -> "emergency"
            TrackRole.Caption.value -> "caption"
            TrackRole.Subtitle.value -> "subtitle"
            TrackRole.Sign.value -> "sign"
            TrackRole.Description.value -> "description"
            TrackRole.ForcedSubtitle.value -> "forced_subtitle"
            else -> null
        }
    }
}

/**
 * Ids are zero-based positions, so three tracks get 0, 1 and 2.
 */
internal fun List<SubtitleTrack>.toMediaTracks(): List<MediaTrack> = mapIndexed { i, track ->
    track.toMediaTrack(id = i.toLong())
}
