/*
 * Builds player AudioTrack values from ExoPlayer track groups, choosing language and label from
 * the group's formats and the source type. A configured audio labeler may then replace the label.
 * The builder finalises that label through copyAudioTrack, which rebuilds a track with only the
 * named fields changed. A separate helper emits a MediaFiltered warning naming a track's language.
 */
package com.bitmovin.player.audio

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.loading.toFormatList
import com.bitmovin.player.mediautil.toMediaTrackRoles
import com.google.android.exoplayer2.source.TrackGroup

private fun buildAudioTrack(
  config: SourceConfig,
  trackGroup: TrackGroup,
  parsedId: String,
  isDefault: Boolean,
): AudioTrack {
  val label: String
  val group = trackGroup.toFormatList()
  val id = parsedId
  // Language comes from the first format with a non-null j, so formats [null, "de"] give "de".
  // When no format has one, "unknown" is used.
  val language = group.firstOrNull { format -> format.j != null }?.j ?: "unknown"

  // HLS tracks take the first available format label, other sources use the language
  when (config.type) {
    SourceType.Hls -> {
      // Unlike other source types, which always fall back to the language, an HLS label is empty
      // when no format has a non-null h.
      label = group.firstOrNull { format -> format.h != null }?.h ?: ""
    }
    else -> {
      label = language
    }
  }

  // Roles come from the same first format with a non-null h. If there is none, the role list is
  // empty.
  val roles = group.firstOrNull { format -> format.h != null }?.toMediaTrackRoles() ?: emptyList()

  // A provisional track is built first so that the labeler sees the final id, language, roles and
  // default flag.
  val track = AudioTrack("", label, id, isDefault, language, roles)
  // A missing labeler, or a null result from it, keeps the provisional label.
  val audioLabel = config.labelingConfig.audioLabeler?.getAudioLabel(track) ?: track.label

  return copyAudioTrack(track, label = audioLabel)
}

internal fun createAudioTrack(
  trackGroup: TrackGroup,
  config: SourceConfig,
  trackId: String,
  isDefault: Boolean,
) = buildAudioTrack(config, trackGroup, trackId, isDefault)

/**
 * Each parameter defaults to the given track's own value.
 */
internal fun copyAudioTrack(
  track: AudioTrack,
  url: String? = track.url,
  label: String = track.label,
  id: String = track.id,
  isDefault: Boolean = track.isDefault,
  roles: List<MediaTrackRole> = track.roles,
  language: String? = track.language,
) = AudioTrack(url, label, id, isDefault, language, roles)

internal fun reportFilteredTrack(sourceEventEmitter: SourceEventEmitter, track: AudioTrack) {
  val event = SourceEvent.Warning(
    SourceWarningCode.MediaFiltered,
    "An audio track for language ${track.language} was filtered out of the source",
  )
  sourceEventEmitter.emitWarningEvent(event)
}
