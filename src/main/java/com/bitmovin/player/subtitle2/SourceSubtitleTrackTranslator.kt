/*
 * Turns the player's text track groups into subtitle tracks, split into enabled and disabled
 * lists. Each non-empty text group is mapped through SubtitleTrackMapper using the source config,
 * the forced-subtitle callback and the labeler. Mapped tracks that the mapper finds in the config
 * are enabled and the rest are disabled. Configured tracks without a URL are also added to the
 * enabled list.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.quality2.FormatLabeler
import com.google.android.exoplayer2.Tracks

internal class SourceSubtitleTrackTranslator2(
    playerConfig: PlayerConfig,
    sourceId: String,
    sourceProvider: SourceStore,
    private val subtitleTrackLabelProvider: FormatLabeler,
) : SubtitleTrackTranslator {
    /**
     * Resolved once, by source id, when the translator is built.
     */
    private val sourceConfig: SourceConfig = sourceProvider.getSourceById(sourceId).config
    private val forcedSubtitleCallback: ForcedSubtitleCallback? =
        playerConfig.playbackConfig.forcedSubtitleCallback

    override fun translate(trackGroupInfos: List<Tracks.Group>): TranslatedSubtitleTracks {
        // Track type 3 is the text track type
        val subtitleTrackGroupInfos = trackGroupInfos
            .filter { it.type == 3 && it.mediaTrackGroup.length > 0 }

        // Tracks from all groups are gathered here in group order.
        val newTracks = mutableListOf<SubtitleTrack>()
        subtitleTrackGroupInfos.forEach { periodGroupInfo ->
            val trackGroup = periodGroupInfo.mediaTrackGroup
            val tracks = SubtitleTrackMapper.toSubtitleTracks(
                trackGroup,
                sourceConfig,
                forcedSubtitleCallback,
                subtitleTrackLabelProvider,
            )
            newTracks.addAll(tracks)
        }

        val (inConfig, notInConfig) = newTracks.partition { SubtitleTrackMapper.isTrackInConfig(sourceConfig, it) }

        val (enabledTracks, disabledTracks) = inConfig to notInConfig
        // Configured subtitle tracks without a URL are enabled as well
        val embTracks = sourceConfig.subtitleTracks.filter { it.url.isNullOrEmpty() }
        return TranslatedSubtitleTracks(enabledTracks + embTracks, disabledTracks)
    }
}
