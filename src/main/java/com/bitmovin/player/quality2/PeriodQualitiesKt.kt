package com.bitmovin.player.quality2

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.loading.SourceIdentifier
import com.bitmovin.player.loading.matchesIdentifier
import com.bitmovin.player.state.SourceStore2

/**
 * @return All the available [AudioQuality]s for the provided [periodId]
 */
internal fun SourceStore2.audioQualities(periodId: SourceIdentifier?): List<AudioQuality>? =
    this.findAudioQualities(periodId)

/**
 * @return All the available [VideoQuality]s for the provided [periodId]
 */
internal fun SourceStore2.videoQualities(periodId: SourceIdentifier?): List<VideoQuality>? =
    this.findVideoQualities(periodId)

/**
 * Searches through [availableAudio] to find the period that matches [periodId] according to [matchesIdentifier].
 *
 * The audio selected for that period in [selectedAudio] is then used to look up its qualities.
 */
private fun SourceStore2.findAudioQualities(periodId: SourceIdentifier?): List<AudioQuality>? {
    // Returns null when no period matches or no audio is selected for it; unlike video there is no
    // fallback.
    val key = this.availableAudio.value
        .keys
        .find { it.matchesIdentifier(periodId) } ?: return null
    val selectedAudio = this.selectedAudio.value[key] ?: return null

    return this.availableAudio.value[key]?.get(selectedAudio.id)
}

/**
 * Falls back to the qualities of the first period when no period matches [periodId].
 */
private fun SourceStore2.findVideoQualities(periodId: SourceIdentifier?): List<VideoQuality>? {
    val key = this.availableVideoQualities.value
        .keys
        .find { it.matchesIdentifier(periodId) }

    // With no match, the first entry in the map's iteration order is used, and an empty map gives
    // null.
    return if (key == null) {
        this.availableVideoQualities.value
            .toList()
            .firstOrNull()
            ?.second
    } else {
        this.availableVideoQualities.value[key]
    }
}
