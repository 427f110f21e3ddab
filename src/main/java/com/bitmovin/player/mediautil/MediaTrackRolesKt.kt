/*
 * Translates ExoPlayer Format flags into player-facing track information: role bits become DASH
 * role entries, and further checks report forced and trick-play tracks. The forced-subtitle bit is
 * tested as a raw mask both in roles and in isForced, so the two stay consistent only if both use
 * the same value. MediaFilter.includes maps a filter level onto ExoPlayer's renderer support
 * constants.
 */
package com.bitmovin.player.mediautil

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.quality2.TrackRole
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format

/**
 * Each set role bit adds one entry with the DASH role scheme URN, in the fixed order below, so
 * roleFlags holding MAIN and SUBTITLE yields [Main, Subtitle]. A value of zero yields an empty
 * list.
 */
fun Format.roles(): List<MediaTrackRole> {
    val roles: MutableList<MediaTrackRole> = mutableListOf()
    if (roleFlags and C.ROLE_FLAG_MAIN != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Main.value)
    }

    if (roleFlags and C.ROLE_FLAG_ALTERNATE != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Alternate.value)
    }

    if (roleFlags and C.ROLE_FLAG_SUPPLEMENTARY != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Supplementary.value)
    }

    if (roleFlags and C.ROLE_FLAG_COMMENTARY != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Commentary.value)
    }

    if (roleFlags and C.ROLE_FLAG_DUB != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Dub.value)
    }

    if (roleFlags and C.ROLE_FLAG_EMERGENCY != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Emergency.value)
    }

    if (roleFlags and C.ROLE_FLAG_CAPTION != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Caption.value)
    }

    if (roleFlags and C.ROLE_FLAG_SUBTITLE != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Subtitle.value)
    }

    if (roleFlags and C.ROLE_FLAG_SIGN != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Sign.value)
    }

    if (roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.Description.value)
    }

    // forced subtitle role flag
    if (roleFlags and 0x100000 != 0) {
        roles += MediaTrackRole("urn:mpeg:dash:role:2011", TrackRole.ForcedSubtitle.value)
    }

    // enhanced intelligibility role flag
    if (roleFlags and 0x800 != 0) {
        roles += MediaTrackRole(
            "urn:mpeg:dash:role:2011",
            TrackRole.EnhancedAudioIntelligibility.value
        )
    }

    // Returns a read-only copy, so callers cannot change the list that was built here.
    return roles.toList()
}

/**
 * True when either the forced-subtitle role bit or ExoPlayer's forced selection flag is set, so a
 * track marked forced by only one of the two still counts.
 */
internal fun Format.isForced(): Boolean =
    roleFlags and 0x100000 == 0x100000 ||
        selectionFlags and C.SELECTION_FLAG_FORCED == C.SELECTION_FLAG_FORCED

internal fun Format.isTrickPlay(): Boolean =
    roleFlags and C.ROLE_FLAG_TRICK_PLAY == C.ROLE_FLAG_TRICK_PLAY

/**
 * Strict accepts only FORMAT_HANDLED, the highest support level. Loose also accepts
 * FORMAT_EXCEEDS_CAPABILITIES, so a support value of that level gives false for Strict and true
 * for Loose. None accepts any value.
 */
fun MediaFilter.includes(rendererSupport: Int): Boolean = when (this) {
    MediaFilter.Strict -> rendererSupport >= C.FORMAT_HANDLED
    MediaFilter.Loose -> rendererSupport >= C.FORMAT_EXCEEDS_CAPABILITIES
    MediaFilter.None -> true
}
