/*
 * While the player connection is Disconnected, this watches the store's preferred audio quality
 * and dispatches SetAudioQuality for the matching source selection. It only does so when that
 * preference is AUTO or equals the selection's manifest-preferred quality. A collector on the
 * connection state starts this inner collection on Disconnected and cancels it on Connected.
 * Everything runs in a main scope created at construction, and dispose cancels that scope,
 * stopping both collectors.
 */
package com.bitmovin.player.audio2

import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.SourceStore3
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AutoPreferredAudioQualityProcessor(
    private val sourceId: String,
    private val store: SourceStore3,
    scopeProvider: CoroutineScopeProvider,
) : Disposable {
    /**
     * Handle for the preferred-quality collection; it stays null until the first Disconnected
     * state.
     */
    private var connectionJob: Job? = null
    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            store.getPlayerState()
                .connection
                .state
                .collect { connectionState ->
                    if (connectionState == ConnectionState.Connected) {
                        connectionJob?.cancel()
                        return@collect
                    }

                    // Checking isActive instead of null lets a finished or cancelled job be
                    // replaced, while repeated Disconnected emissions start no second collector;
                    // any other state leaves the job as it is.
                    if (connectionState == ConnectionState.Disconnected && connectionJob?.isActive != true) {
                        connectionJob = scope.launch {
                            continuouslyProcessLocalPreferredAudio()
                        }
                    }
                }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyProcessLocalPreferredAudio() {
        store.getState()
            .audioQuality
            .preferred
            .collect {
                // The source identifier and selections are read fresh on each emission, so later
                // changes to them are picked up.
                val localSourceId = store.getState().sourceIdentifier.value
                // Only the first selection key that matches the local identifier is used; with no
                // match the emission is skipped.
                val matchingSourceId = store.getState()
                    .audioSelections
                    .value
                    .keys
                    .firstOrNull { sourceConfigId ->
                        sourceConfigId.matchesIdentifier(localSourceId)
                    }
                    ?: return@collect
                val audioSelection = store.getState().audioSelections.value[matchingSourceId] ?: return@collect

                val isAuto = it == AudioQualityProvider.AUTO
                val isManifestPreferred = it == audioSelection.quality && audioSelection.isPreferred
                // Any other preferred value is ignored, leaving the current quality in place.
                if (!isAuto && !isManifestPreferred) return@collect

                // localSourceId is this processor's own id and sourceId the matched selection key;
                // trackPlayback is true only for the AUTO case.
                store.dispatch(
                    PlayerAction.SetAudioQuality(
                        localSourceId = sourceId,
                        sourceId = matchingSourceId,
                        language = audioSelection.language,
                        quality = audioSelection.quality,
                        trackPlayback = isAuto,
                    ),
                )
            }
    }
}
