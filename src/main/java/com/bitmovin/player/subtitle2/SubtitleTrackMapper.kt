/*
 * Turns each format of a track group that has an id into a subtitle track, then lets the source
 * config replace its label and an optional callback override its forced flag. A private copy
 * helper rebuilds tracks for these changes, and a separate check tells whether a track's id
 * appears in the config.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.loading.toFormatList
import com.bitmovin.player.mediautil.isForced
import com.bitmovin.player.mediautil.toMediaTrackRoles
import com.bitmovin.player.quality2.FormatLabeler
import com.bitmovin.player.utils.TrackLabels
import com.google.android.exoplayer2.source.d1

internal fun isTrackInConfig(config: SourceConfig, track: SubtitleTrack): Boolean =
    config.containsTrackId(track)

/**
 * Formats without an id are dropped first, which keeps the later non-null assertion from failing;
 * url starts empty and isDefault false, and the config label is applied before the forced
 * callback, so the callback sees the final label.
 */
private fun buildSubtitleTracks(
    trackGroup: d1,
    sourceConfig: SourceConfig,
    forcedSubtitleCallback: ForcedSubtitleCallback?,
    labelProvider: FormatLabeler,
): List<SubtitleTrack> = trackGroup
    .toFormatList()
    .filter { it.id != null }
    .map { format ->
        SubtitleTrack(
            url = "",
            mimeType = format.sampleMimeType,
            label = labelProvider.getLabel(format),
            id = format.id!!,
            isDefault = false,
            language = format.language,
            isForced = format.isForced(),
            roles = format.toMediaTrackRoles(),
        )
            .applyLabelFromConfig(sourceConfig)
            .applyForcedFlag(forcedSubtitleCallback)
    }

internal fun d1.toSubtitleTracks(
    sourceConfig: SourceConfig,
    forcedSubtitleCallback: ForcedSubtitleCallback?,
    labelProvider: FormatLabeler,
): List<SubtitleTrack> = buildSubtitleTracks(
    trackGroup = this,
    sourceConfig = sourceConfig,
    forcedSubtitleCallback = forcedSubtitleCallback,
    labelProvider = labelProvider,
)

/**
 * Matches by id only; any config track with an equal id counts.
 */
private fun SourceConfig.containsTrackId(track: SubtitleTrack): Boolean =
    subtitleTracks.firstOrNull { it.id == track.id } != null

private fun SubtitleTrack.applyLabelFromConfig(sourceConfig: SourceConfig): SubtitleTrack {
    val label = TrackLabels.getLabel2(sourceConfig, this)

    // A new track is built only when the label changed; otherwise the same instance is returned.
    return if (label != this.label) {
        copy(label = label)
    } else {
        this
    }
}

private fun SubtitleTrack.applyForcedFlag(forcedSubtitleCallback: ForcedSubtitleCallback?): SubtitleTrack {
    // With no callback, the forced flag derived from the format is kept.
    if (forcedSubtitleCallback == null) {
        return this
    }

    return copy(isForced = forcedSubtitleCallback.isForcedSubtitle(this))
}

/**
 * Every parameter defaults to the receiver's value, so callers name only the fields they change.
 */
private fun SubtitleTrack.copy(
    url: String = this.url,
    label: String? = this.label,
    id: String = this.id,
    isDefault: Boolean = this.isDefault,
    roles: List<MediaTrackRole> = this.roles,
    language: String? = this.language,
    mimeType: String? = this.mimeType,
    isForced: Boolean = this.isForced,
): SubtitleTrack {
    return SubtitleTrack(
        url = url,
        mimeType = mimeType,
        label = label,
        id = id,
        isDefault = isDefault,
        language = language,
        isForced = isForced,
        roles = roles,
    )
}
