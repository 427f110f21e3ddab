/*
 * Builds SourceBundle instances from thirty held st.a_2 values. These cover the player engine, the
 * source store, DRM, metadata translation, buffer level, quality, subtitle and audio track
 * processing, and source events. Construction only stores the thirty references. Every get() call
 * reads each of them once, in field order, and hands the thirty results to the static create
 * overload that invokes the SourceBundle constructor. The st.a_2-typed create is an alternative to
 * the constructor. The plain-typed create can be called directly to build a SourceBundle without
 * any st.a_2 at all.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.audio.AvailableAudioProcessor;
import com.bitmovin.player.audio.PreferredAudioProcessor;
import com.bitmovin.player.audio.SelectedAudioProcessor;
import com.bitmovin.player.audio.TrackIdMapper;
import com.bitmovin.player.audio2.AutoPreferredAudioQualityProcessor;
import com.bitmovin.player.buffer.BufferLevelProvider;
import com.bitmovin.player.cast.CastQueueInserter;
import com.bitmovin.player.di.DrmMediaSourceCreator;
import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.drm3.DrmService;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.factory.DateRangeMetadataTranslator;
import com.bitmovin.player.loading.CompositeLoaderFactory;
import com.bitmovin.player.loading.DrmSessionManagerProvider;
import com.bitmovin.player.loading.PlayerMediaSourceListener;
import com.bitmovin.player.metadata.DashEventStreamMetadataTranslator;
import com.bitmovin.player.metadata.MetadataHolder;
import com.bitmovin.player.metadata.ScteMetadataListener;
import com.bitmovin.player.quality.AvailableQualityProcessor;
import com.bitmovin.player.quality.SelectedVideoQualityProcessor;
import com.bitmovin.player.quality2.DownloadQualityListener;
import com.bitmovin.player.quality2.TrackChangeObserver;
import com.bitmovin.player.quality2.TrackSelector;
import com.bitmovin.player.scope.EventSchedule;
import com.bitmovin.player.state.SourceStore3;
import com.bitmovin.player.subtitle2.AvailableSubtitleTrackProcessor;
import com.bitmovin.player.subtitle2.ForcedSubtitleTrackProcessor;
import com.bitmovin.player.subtitle2.SelectedSubtitleTrackProcessor;
import com.bitmovin.player.thumbnail.ThumbnailService;
import com.bitmovin.player.time.DurationProcessor;
import com.bitmovin.player.time.PlayerEventForwarder;

/**
 * The type argument of vh.b_2 is SourceBundle, which is what get() returns.
 */
public final class PlayerComponentFactory implements vh.b_2<SourceBundle> {
    /**
     * Fields pair with constructor arguments by position, not by name. sessionConfig holds
     * playerEngine and is read first in get(); clock holds sourceStore and is read second.
     */
    private final st.a_2<PlayerEngine> sessionConfig;
    private final st.a_2<SourceStore3> clock;
    private final st.a_2<CastQueueInserter> analytics;
    private final st.a_2<DurationProcessor> network;
    /**
     * drm holds mediaSourceListener, a PlayerMediaSourceListener, and is read fifth. The DRM
     * inputs are quality and adaptation further down.
     */
    private final st.a_2<PlayerMediaSourceListener> drm;
    private final st.a_2<ThumbnailService> audio;
    /**
     * The only generic dependency. Its type argument MetadataHolder also appears in both create
     * signatures, so changing it means editing the field, both overloads and the constructor
     * together.
     */
    private final st.a_2<EventSchedule<MetadataHolder>> pipeline;
    private final st.a_2<DrmMediaSourceCreator> subtitles;
    /**
     * renderer holds availableQualityProcessor and is the ninth value read in get(), matching the
     * ninth parameter of the plain create.
     */
    private final st.a_2<AvailableQualityProcessor> renderer;
    private final st.a_2<DashEventStreamMetadataTranslator> ads;
    private final st.a_2<ScteMetadataListener> thumbnails;
    private final st.a_2<DateRangeMetadataTranslator> stats;
    private final st.a_2<PlayerEventForwarder> metadata;
    /**
     * quality holds drmService and adaptation holds drmSessionManagerProvider. They are the
     * fourteenth and fifteenth values read in get().
     */
    private final st.a_2<DrmService> quality;
    private final st.a_2<DrmSessionManagerProvider> adaptation;
    private final st.a_2<CompositeLoaderFactory> buffer;
    private final st.a_2<BufferLevelProvider> logger;
    private final st.a_2<DownloadQualityListener> timeline;
    private final st.a_2<TrackSelector> scheduler;
    private final st.a_2<TrackChangeObserver> playlist;
    private final st.a_2<SelectedVideoQualityProcessor> timing;
    /**
     * manifest, segments and cdn hold the available, selected and forced subtitle track
     * processors, read twenty-second to twenty-fourth in get().
     */
    private final st.a_2<AvailableSubtitleTrackProcessor> manifest;
    private final st.a_2<SelectedSubtitleTrackProcessor> segments;
    private final st.a_2<ForcedSubtitleTrackProcessor> cdn;
    /**
     * video holds trackIdMapper, and text, tracks, lowLatency and sources hold the four audio
     * processors. Together they are read twenty-fifth to twenty-ninth.
     */
    private final st.a_2<TrackIdMapper> video;
    private final st.a_2<AvailableAudioProcessor> text;
    private final st.a_2<SelectedAudioProcessor> tracks;
    private final st.a_2<PreferredAudioProcessor> lowLatency;
    private final st.a_2<AutoPreferredAudioQualityProcessor> sources;
    /**
     * licensing holds sourceEventEmitter and is the thirtieth and last value read in get().
     */
    private final st.a_2<SourceEventEmitter> licensing;

    /**
     * Stores the thirty arguments only. No get() runs here and nothing is checked for null, so a
     * null argument shows up as a NullPointerException when get() reaches it. Because the fields
     * are final, the mapping set here holds for the life of the factory.
     */
    public PlayerComponentFactory(st.a_2<PlayerEngine> playerEngine, st.a_2<SourceStore3> sourceStore, st.a_2<CastQueueInserter> castQueueInserter, st.a_2<DurationProcessor> durationProcessor, st.a_2<PlayerMediaSourceListener> mediaSourceListener, st.a_2<ThumbnailService> thumbnailService, st.a_2<EventSchedule<MetadataHolder>> metadataEventSchedule, st.a_2<DrmMediaSourceCreator> drmMediaSourceCreator, st.a_2<AvailableQualityProcessor> availableQualityProcessor, st.a_2<DashEventStreamMetadataTranslator> dashEventStreamMetadataTranslator, st.a_2<ScteMetadataListener> scteMetadataListener, st.a_2<DateRangeMetadataTranslator> dateRangeMetadataTranslator, st.a_2<PlayerEventForwarder> playerEventForwarder, st.a_2<DrmService> drmService, st.a_2<DrmSessionManagerProvider> drmSessionManagerProvider, st.a_2<CompositeLoaderFactory> compositeLoaderFactory, st.a_2<BufferLevelProvider> bufferLevelProvider, st.a_2<DownloadQualityListener> downloadQualityListener, st.a_2<TrackSelector> trackSelector, st.a_2<TrackChangeObserver> trackChangeObserver, st.a_2<SelectedVideoQualityProcessor> selectedVideoQualityProcessor, st.a_2<AvailableSubtitleTrackProcessor> availableSubtitleTrackProcessor, st.a_2<SelectedSubtitleTrackProcessor> selectedSubtitleTrackProcessor, st.a_2<ForcedSubtitleTrackProcessor> forcedSubtitleTrackProcessor, st.a_2<TrackIdMapper> trackIdMapper, st.a_2<AvailableAudioProcessor> availableAudioProcessor, st.a_2<SelectedAudioProcessor> selectedAudioProcessor, st.a_2<PreferredAudioProcessor> preferredAudioProcessor, st.a_2<AutoPreferredAudioQualityProcessor> autoPreferredAudioQualityProcessor, st.a_2<SourceEventEmitter> sourceEventEmitter) {
        this.sessionConfig = playerEngine;
        this.clock = sourceStore;
        this.analytics = castQueueInserter;
        this.network = durationProcessor;
        this.drm = mediaSourceListener;
        this.audio = thumbnailService;
        this.pipeline = metadataEventSchedule;
        this.subtitles = drmMediaSourceCreator;
        this.renderer = availableQualityProcessor;
        this.ads = dashEventStreamMetadataTranslator;
        this.thumbnails = scteMetadataListener;
        this.stats = dateRangeMetadataTranslator;
        this.metadata = playerEventForwarder;
        this.quality = drmService;
        this.adaptation = drmSessionManagerProvider;
        this.buffer = compositeLoaderFactory;
        this.logger = bufferLevelProvider;
        this.timeline = downloadQualityListener;
        this.scheduler = trackSelector;
        this.playlist = trackChangeObserver;
        this.timing = selectedVideoQualityProcessor;
        this.manifest = availableSubtitleTrackProcessor;
        this.segments = selectedSubtitleTrackProcessor;
        this.cdn = forcedSubtitleTrackProcessor;
        this.video = trackIdMapper;
        this.text = availableAudioProcessor;
        this.tracks = selectedAudioProcessor;
        this.lowLatency = preferredAudioProcessor;
        this.sources = autoPreferredAudioQualityProcessor;
        this.licensing = sourceEventEmitter;
    }

    @Override
    public SourceBundle get() {
        // Java evaluates these thirty get() calls left to right. If one throws, for example the
        // eighth, subtitles.get(), the first seven have already been called and no SourceBundle is
        // built. Each call of this method builds a new SourceBundle through the plain create;
        // whether the thirty values themselves are new or shared is up to each st.a_2.
        return create(this.sessionConfig.get(), this.clock.get(), this.analytics.get(), this.network.get(), this.drm.get(), this.audio.get(), this.pipeline.get(), this.subtitles.get(), this.renderer.get(), this.ads.get(), this.thumbnails.get(), this.stats.get(), this.metadata.get(), this.quality.get(), this.adaptation.get(), this.buffer.get(), this.logger.get(), this.timeline.get(), this.scheduler.get(), this.playlist.get(), this.timing.get(), this.manifest.get(), this.segments.get(), this.cdn.get(), this.video.get(), this.text.get(), this.tracks.get(), this.lowLatency.get(), this.sources.get(), this.licensing.get());
    }

    /**
     * Same as the constructor, with arguments in the same thirty positions; it returns a new
     * factory on each call.
     */
    public static PlayerComponentFactory create(st.a_2<PlayerEngine> playerEngine, st.a_2<SourceStore3> sourceStore, st.a_2<CastQueueInserter> castQueueInserter, st.a_2<DurationProcessor> durationProcessor, st.a_2<PlayerMediaSourceListener> mediaSourceListener, st.a_2<ThumbnailService> thumbnailService, st.a_2<EventSchedule<MetadataHolder>> metadataEventSchedule, st.a_2<DrmMediaSourceCreator> drmMediaSourceCreator, st.a_2<AvailableQualityProcessor> availableQualityProcessor, st.a_2<DashEventStreamMetadataTranslator> dashEventStreamMetadataTranslator, st.a_2<ScteMetadataListener> scteMetadataListener, st.a_2<DateRangeMetadataTranslator> dateRangeMetadataTranslator, st.a_2<PlayerEventForwarder> playerEventForwarder, st.a_2<DrmService> drmService, st.a_2<DrmSessionManagerProvider> drmSessionManagerProvider, st.a_2<CompositeLoaderFactory> compositeLoaderFactory, st.a_2<BufferLevelProvider> bufferLevelProvider, st.a_2<DownloadQualityListener> downloadQualityListener, st.a_2<TrackSelector> trackSelector, st.a_2<TrackChangeObserver> trackChangeObserver, st.a_2<SelectedVideoQualityProcessor> selectedVideoQualityProcessor, st.a_2<AvailableSubtitleTrackProcessor> availableSubtitleTrackProcessor, st.a_2<SelectedSubtitleTrackProcessor> selectedSubtitleTrackProcessor, st.a_2<ForcedSubtitleTrackProcessor> forcedSubtitleTrackProcessor, st.a_2<TrackIdMapper> trackIdMapper, st.a_2<AvailableAudioProcessor> availableAudioProcessor, st.a_2<SelectedAudioProcessor> selectedAudioProcessor, st.a_2<PreferredAudioProcessor> preferredAudioProcessor, st.a_2<AutoPreferredAudioQualityProcessor> autoPreferredAudioQualityProcessor, st.a_2<SourceEventEmitter> sourceEventEmitter) {
        return new PlayerComponentFactory(playerEngine, sourceStore, castQueueInserter, durationProcessor, mediaSourceListener, thumbnailService, metadataEventSchedule, drmMediaSourceCreator, availableQualityProcessor, dashEventStreamMetadataTranslator, scteMetadataListener, dateRangeMetadataTranslator, playerEventForwarder, drmService, drmSessionManagerProvider, compositeLoaderFactory, bufferLevelProvider, downloadQualityListener, trackSelector, trackChangeObserver, selectedVideoQualityProcessor, availableSubtitleTrackProcessor, selectedSubtitleTrackProcessor, forcedSubtitleTrackProcessor, trackIdMapper, availableAudioProcessor, selectedAudioProcessor, preferredAudioProcessor, autoPreferredAudioQualityProcessor, sourceEventEmitter);
    }

    /**
     * Chosen by overload resolution when given resolved values. It passes them in order to the
     * SourceBundle constructor, whose parameter list must stay in step with this one. The seventh
     * parameter is named eventSchedule here but metadataEventSchedule elsewhere; only its position
     * matters.
     */
    public static SourceBundle create(PlayerEngine playerEngine, SourceStore3 sourceStore, CastQueueInserter castQueueInserter, DurationProcessor durationProcessor, PlayerMediaSourceListener mediaSourceListener, ThumbnailService thumbnailService, EventSchedule<MetadataHolder> eventSchedule, DrmMediaSourceCreator drmMediaSourceCreator, AvailableQualityProcessor availableQualityProcessor, DashEventStreamMetadataTranslator dashEventStreamMetadataTranslator, ScteMetadataListener scteMetadataListener, DateRangeMetadataTranslator dateRangeMetadataTranslator, PlayerEventForwarder playerEventForwarder, DrmService drmService, DrmSessionManagerProvider drmSessionManagerProvider, CompositeLoaderFactory compositeLoaderFactory, BufferLevelProvider bufferLevelProvider, DownloadQualityListener downloadQualityListener, TrackSelector trackSelector, TrackChangeObserver trackChangeObserver, SelectedVideoQualityProcessor selectedVideoQualityProcessor, AvailableSubtitleTrackProcessor availableSubtitleTrackProcessor, SelectedSubtitleTrackProcessor selectedSubtitleTrackProcessor, ForcedSubtitleTrackProcessor forcedSubtitleTrackProcessor, TrackIdMapper trackIdMapper, AvailableAudioProcessor availableAudioProcessor, SelectedAudioProcessor selectedAudioProcessor, PreferredAudioProcessor preferredAudioProcessor, AutoPreferredAudioQualityProcessor autoPreferredAudioQualityProcessor, SourceEventEmitter sourceEventEmitter) {
        return new SourceBundle(playerEngine, sourceStore, castQueueInserter, durationProcessor, mediaSourceListener, thumbnailService, eventSchedule, drmMediaSourceCreator, availableQualityProcessor, dashEventStreamMetadataTranslator, scteMetadataListener, dateRangeMetadataTranslator, playerEventForwarder, drmService, drmSessionManagerProvider, compositeLoaderFactory, bufferLevelProvider, downloadQualityListener, trackSelector, trackChangeObserver, selectedVideoQualityProcessor, availableSubtitleTrackProcessor, selectedSubtitleTrackProcessor, forcedSubtitleTrackProcessor, trackIdMapper, availableAudioProcessor, selectedAudioProcessor, preferredAudioProcessor, autoPreferredAudioQualityProcessor, sourceEventEmitter);
    }
}
