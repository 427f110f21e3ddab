package com.bitmovin.player.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.audio.AudioSelection
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.time.LiveWindowInformation
import com.bitmovin.player.time.VodWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Tratam o valoare de stare ca valoare modificabila
 */
private fun <T> StateValue<T>.asMutable(): MutableStateValue<T> = this as MutableStateValue<T>

/**
 * Extragem toate tracks-urile audio disponibile pentru perioada activa
 */
internal val SourceState.activeAvailableAudioTracks: List<AudioTrack>?
    get() {
        // Periods are found with matchesIdentifier rather than key equality; if no key matches,
        // periodId is null and the lookup uses a null key.
        val periodId = availableAudio.value.keys.firstOrNull { it.matchesIdentifier(activePeriodSourceId.value) }
        return availableAudio.value[periodId]?.keys?.toList()
    }

/**
 * Extragem calitatile audio disponibile pentru perioada activa
 */
internal val SourceState.activeAvailableAudioQualities: List<AudioQuality>?
    get() {
        val periodId = availableAudio.value.keys.firstOrNull { it.matchesIdentifier(activePeriodSourceId.value) }
        val availableQualities = availableAudio.value[periodId] ?: return null
        // Qualities are keyed by the track selected under the period key found in availableAudio,
        // so both maps must hold that same key; with no selection the track key is null.
        return availableQualities[selectedAudio.value[periodId]?.track]
    }

/**
 * Extragem selectia audio activa pentru perioada activa
 */
internal val SourceState.activeSelectedAudio: AudioSelection?
    get() {
        val periodId = selectedAudio.value.keys.firstOrNull { it.matchesIdentifier(activePeriodSourceId.value) }
        return selectedAudio.value[periodId]
    }

/**
 * Extragem subtitrarile disponibile pentru perioada activa, impreuna cu cele adaugate separat,
 * fara cele eliminate
 */
internal val SourceState.activeAvailableSubtitleTracks: List<SubtitleTrack>
    get() {
        val periodId = availableSubtitleTracks.value.keys.firstOrNull { it.matchesIdentifier(activePeriodSourceId.value) }
        // Sideloaded and period tracks are joined first, so removed tracks are dropped from both
        // lists, every occurrence included. Without a period match only sideloaded tracks remain.
        return (sideloadedSubtitleTracks.value + availableSubtitleTracks.value[periodId].orEmpty()) -
            removedSubtitleTracks.value
    }

/**
 * Extragem calitatile video disponibile pentru perioada activa
 */
internal val SourceState.activeAvailableVideoQualities: List<VideoQuality>?
    get() {
        val periodId = availableVideoQualities.value.keys.firstOrNull { it.matchesIdentifier(activePeriodSourceId.value) }
        return availableVideoQualities.value[periodId]
    }

/**
 * Calculeaza durata locala
 */
internal val SourceState.localDuration: Double?
    get() = when (val currentWindow = windowInformation.value) {
        is LiveWindowInformation -> Double.POSITIVE_INFINITY
        is VodWindow -> currentWindow.duration.toSecondsDouble()
        // Null means no window is known yet, which is distinct from the infinite duration of a
        // live window.
        null -> null
    }

/**
 * Executa o functie la prima stare de incarcare diferita de Unloaded
 */
internal fun SourceState.onInitialLoad(scope: CoroutineScope, block: suspend () -> Unit): Job {
    // take(1) runs the block at most once; cancelling the returned Job before the first
    // non-Unloaded state means it never runs.
    return loadingState.flow.filterNot { it == LoadingState.Unloaded }.take(1).onEach { block() }.launchIn(scope)
}
