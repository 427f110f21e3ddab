/*
 * Holds the per-source collaborators as one unit, from the state store and media source creation
 * through DRM, metadata translation, and track, quality, subtitle and audio processing to
 * diagnostics. This lets them be passed around together and torn down with one dispose call.
 * Members that other code needs are public properties; the rest are private and are used here only
 * by dispose.
 */
package com.bitmovin.player.core

import com.bitmovin.player.audio.AvailableAudioProcessor
import com.bitmovin.player.audio.PreferredAudioProcessor
import com.bitmovin.player.audio.SelectedAudioProcessor
import com.bitmovin.player.audio.TrackIdMapper
import com.bitmovin.player.audio2.AutoPreferredAudioQualityProcessor
import com.bitmovin.player.buffer.BufferLevelProvider
import com.bitmovin.player.cast.CastQueueInserter
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.di.DrmMediaSourceCreator
import com.bitmovin.player.drm3.DrmService
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.factory.DateRangeMetadataTranslator
import com.bitmovin.player.loading.CompositeLoaderFactory
import com.bitmovin.player.loading.DrmSessionManagerProvider
import com.bitmovin.player.loading.PlayerMediaSourceListener
import com.bitmovin.player.metadata.DashEventStreamMetadataTranslator
import com.bitmovin.player.metadata.MetadataHolder
import com.bitmovin.player.metadata.ScteMetadataListener
import com.bitmovin.player.quality.AvailableQualityProcessor
import com.bitmovin.player.quality.SelectedVideoQualityProcessor
import com.bitmovin.player.quality2.DownloadQualityListener
import com.bitmovin.player.quality2.TrackChangeObserver
import com.bitmovin.player.quality2.TrackSelector
import com.bitmovin.player.scope.EventSchedule
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.subtitle2.AvailableSubtitleTrackProcessor
import com.bitmovin.player.subtitle2.ForcedSubtitleTrackProcessor
import com.bitmovin.player.subtitle2.SelectedSubtitleTrackProcessor
import com.bitmovin.player.thumbnail.ThumbnailService
import com.bitmovin.player.time.DurationProcessor
import com.bitmovin.player.time.PlayerEventForwarder

/**
 * As a data class, equals, hashCode and copy cover all 30 constructor parameters, private ones
 * included; a copy holds the same component instances, so disposing any copy disposes the shared
 * components.
 */
data class SourceBundle internal constructor(
    private val exoPlayer: PlayerEngine,
    val store: SourceStore3,
    private val castSourcesManager: CastQueueInserter?,
    private val durationProcessor: DurationProcessor,
    private val mediaSourceListener: PlayerMediaSourceListener,
    val thumbnailService: ThumbnailService,
    val metadataSchedule: EventSchedule<MetadataHolder>,
    val mediaSourceFactory: DrmMediaSourceCreator,
    private val availableVideoQualityProcessor: AvailableQualityProcessor,
    private val dashEventStreamMetadataTranslator: DashEventStreamMetadataTranslator,
    private val scteMetadataTranslator: ScteMetadataListener,
    private val dateRangeMetadataTranslator: DateRangeMetadataTranslator,
    private val sourceWindowTranslator: PlayerEventForwarder,
    private val drmService: DrmService,
    val drmSessionManagerProvider: DrmSessionManagerProvider,
    private val loaderFactory: CompositeLoaderFactory,
    val bufferLevelProvider: BufferLevelProvider,
    private val downloadQualityTranslator: DownloadQualityListener,
    val mediaTrackSelector: TrackSelector,
    private val trackChangeObserver: TrackChangeObserver,
    private val selectedVideoQualityProcessor: SelectedVideoQualityProcessor,
    private val availableSubtitleTrackProcessor: AvailableSubtitleTrackProcessor,
    private val selectedSubtitleTrackProcessor: SelectedSubtitleTrackProcessor,
    private val forcedSubtitleTrackProcessor: ForcedSubtitleTrackProcessor,
    val audioTrackIdStorage: TrackIdMapper,
    private val availableAudioProcessor: AvailableAudioProcessor,
    private val selectedAudioProcessor: SelectedAudioProcessor,
    private val preferredAudioProcessor: PreferredAudioProcessor,
    private val autoPreferredAudioQualityProcessor: AutoPreferredAudioQualityProcessor,
    val deficiencyService: SourceEventEmitter
) : Disposable {
    // Calls dispose on 19 of the 30 components in a fixed order; exoPlayer, store,
    // castSourcesManager, metadataSchedule, mediaSourceFactory, drmSessionManagerProvider,
    // loaderFactory, bufferLevelProvider, mediaTrackSelector, audioTrackIdStorage and
    // deficiencyService are not disposed here. The calls are not guarded, so if one throws, the
    // components after it stay undisposed.
    override fun dispose() {
        durationProcessor.dispose()
        mediaSourceListener.dispose()
        thumbnailService.dispose()
        // The three metadata translators are released one after another, after the thumbnail
        // service and before the source window translator.
        dashEventStreamMetadataTranslator.dispose()
        scteMetadataTranslator.dispose()
        dateRangeMetadataTranslator.dispose()
        sourceWindowTranslator.dispose()
        // DRM is released before any quality, subtitle or audio processor.
        drmService.dispose()
        availableVideoQualityProcessor.dispose()
        downloadQualityTranslator.dispose()
        trackChangeObserver.dispose()
        selectedVideoQualityProcessor.dispose()
        // Subtitle processors go in available, selected, forced order.
        availableSubtitleTrackProcessor.dispose()
        selectedSubtitleTrackProcessor.dispose()
        forcedSubtitleTrackProcessor.dispose()
        // Audio processors come last, ending with autoPreferredAudioQualityProcessor.
        availableAudioProcessor.dispose()
        selectedAudioProcessor.dispose()
        preferredAudioProcessor.dispose()
        autoPreferredAudioQualityProcessor.dispose()
    }
}
