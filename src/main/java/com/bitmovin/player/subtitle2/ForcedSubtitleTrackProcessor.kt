/*
 * Switches one source's subtitle selection to a forced subtitle track in the same language as the
 * selected audio. Whenever the selected subtitle track or the audio selection changes, the
 * combined flow looks up the audio of the active period. It passes that audio's language and the
 * subtitle track to selectForcedTrack, which may dispatch a SelectForcedSubtitle action.
 */
package com.bitmovin.player.subtitle2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.state.getActiveAvailableSubtitleTracks
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class ForcedSubtitleTrackProcessor(
    private val sourceId: String,
    private val store: SourceStore3,
    scopeProvider: CoroutineScopeProvider,
) : Disposable {
    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            combine(
                store.state.selectedSubtitleTrack.flow,
                store.state.selectedAudio.flow,
            ) { subtitleTrack, selectedAudio ->
                val activeAudioPeriod = store.state.activePeriodId.value
                // Period keys are compared with matchesIdentifier, not equality; if no key
                // matches, the lookup key is null and no audio is found.
                val audioPeriodId = store.state.selectedAudio.value.keys.firstOrNull { periodId ->
                    periodId.matchesIdentifier(activeAudioPeriod)
                }

                subtitleTrack to selectedAudio[audioPeriodId]
            }.collect { (subtitleTrack, selectedAudio) ->
                selectForcedTrack(selectedAudio?.audioTrack?.language, subtitleTrack)
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun selectForcedTrack(
        selectedAudioLanguage: String?,
        subtitleTrack: SubtitleTrack?,
    ) {
        val audioLanguage = selectedAudioLanguage ?: return

        // Without a selected subtitle track a matching forced track may be picked as well
        val currentForcedTrackLanguageMismatch = subtitleTrack?.isForcedLanguageMismatch(
            audioLanguage = audioLanguage,
        ) ?: true

        // For example, with audio "de" and either no track selected or a forced "en" track
        // selected, the first forced "de" track is chosen. A selected non-forced track is always
        // kept.
        if (currentForcedTrackLanguageMismatch) {
            // If no active available track is forced in the audio language, nothing is dispatched.
            getActiveAvailableSubtitleTracks(store.state)
                .firstOrNull { it.isForced && it.language == audioLanguage }
                ?.also { forcedSubtitleTrack ->
                    store.dispatch(
                        PlayerAction.SelectForcedSubtitle(
                            sourceId = sourceId,
                            subtitleTrack = forcedSubtitleTrack,
                        ),
                    )
                }
        }
    }
}
