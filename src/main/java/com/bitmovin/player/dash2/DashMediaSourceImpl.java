/*
 * Extends the library DASH media source so that manifest loading, timeline publishing and period
 * creation pass through local hooks. SourceFactory builds each source: it picks or filters the
 * manifest parser, then hands over a UTC resolver and a base URL exclusion list. After a manifest
 * load completes, the manifest may be replaced by a copy that carries an extra UTC timing element.
 * When that element is resolved (or any element, if the resolver reports isUtcInjected), the
 * resolver's timestamp is used instead of the base lookup. Every published DashTimeline is wrapped
 * in WindowSource, whose start position rule follows the utcTimingEnabled flag, and every period
 * is built as a DashPeriodSource.
 */
package com.bitmovin.player.dash2;

import androidx.annotation.Nullable;

import com.bitmovin.player.datasource.ParsingLoadTask;
import com.bitmovin.player.diagnostics.ExceptionUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaPeriod;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.util.List;

import p6.s0_2;

/**
 * A {@link DashMediaSource} that can inject and resolve a UTC timing element, creates its own media periods
 * and does not retry manifest loads after connection errors.
 */
public class DashMediaSourceImpl extends DashMediaSource {
    /**
     * Holds the settings a DashMediaSourceImpl needs beyond the base factory's. They are read only
     * when createMediaSource runs, so a setter affects only sources created after it is called.
     */
    public static final class SourceFactory extends DashMediaSource.Factory {
        /**
         * Copied into each source as utcTimingEnabled, which later sets every WindowSource's
         * injectUtc; true keeps the base start position rule.
         */
        private boolean injectUtc = true;
        /**
         * Handed to each created source even when null; a null resolver turns off both manifest
         * injection and resolver-based UTC resolution in that source.
         */
        private UtcTimingResolver utcResolver;
        /**
         * Default 5000; it fills the source constructor's notifyIntervalMs parameter, while the
         * target live offset comes from the inherited fallbackTargetLiveOffsetMs.
         */
        private int fallbackLiveOffsetMs = 5000;
        /**
         * Null leaves the created source's exclusion list untouched, because createMediaSource
         * assigns it only when non-null.
         */
        private BaseUrlExclusionList baseUrlExclusionList = null;

        /**
         * Creates a new factory for {@link DashMediaSourceImpl}s.
         *
         * @param chunkSourceFactory A {@link DashChunkSource.Factory} for creating chunk sources.
         * @param manifestDataSourceFactory A {@link DataSource.Factory} for creating manifest data sources.
         */
        public SourceFactory(
                DashChunkSource.Factory chunkSourceFactory,
                @Nullable DataSource.Factory manifestDataSourceFactory) {
            super(chunkSourceFactory, manifestDataSourceFactory);
        }

        /**
         * Whether the timelines of created sources use the default start position adjustment of the base
         * implementation. Defaults to {@code true}.
         */
        public void setInjectUtc(boolean injectUtc) {
            this.injectUtc = injectUtc;
        }

        /**
         * The {@link BaseUrlExclusionList} given to the created sources.
         */
        public void setBaseUrlExclusionList(
                BaseUrlExclusionList baseUrlExclusionList) {
            this.baseUrlExclusionList = baseUrlExclusionList;
        }

        /**
         * Builds the source from the base factory's inherited fields plus this factory's own
         * settings, then wires in the resolver and exclusion list before the caller gets it.
         */
        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            p6.a_2.e(mediaItem.i);

            // Uses a parser set on the base factory if there is one, otherwise a fresh
            // DashManifestParser for each source.
            ParsingLoadable.Parser parser = manifestParser;
            if (parser == null) {
                parser = new DashManifestParser();
            }
            List streamKeys = mediaItem.i.d;
            // With a non-empty key list, manifests go through FilteringManifestParser so only the
            // listed streams remain; an empty list keeps the parser chosen above.
            if (!streamKeys.isEmpty()) {
                parser = new FilteringManifestParser<>(parser, streamKeys);
            }
            // drmSessionManagerProvider is asked once per media item, so each source gets the
            // manager looked up for its own item.
            DashMediaSourceImpl source = new DashMediaSourceImpl(
                    mediaItem,
                    /* manifest= */ null,
                    manifestDataSourceFactory,
                    parser,
                    chunkSourceFactory,
                    compositeSequenceableLoaderFactory,
                    drmSessionManagerProvider.get(mediaItem),
                    loadErrorHandlingPolicy,
                    fallbackTargetLiveOffsetMs,
                    this.fallbackLiveOffsetMs,
                    this.injectUtc);

            // Set even when null; wrapWithUtcInjection and resolveUtcTimingElement both fall back
            // to base behaviour for a null resolver.
            source.setUtcResolver(utcResolver);

            // The field is inherited from the base source and written through the static helper
            // below; createPeriod passes it to every period, so it is in place before any period
            // is created.
            if (baseUrlExclusionList != null) {
                DashMediaSourceImpl.setBaseUrlExclusionList(source, baseUrlExclusionList);
            }

            return source;
        }

        public void setFallbackLiveOffsetMs(int offset) {
            this.fallbackLiveOffsetMs = offset;
        }

        public void setUtcResolver(UtcTimingResolver resolver) {
            this.utcResolver = resolver;
        }
    }

    /**
     * Inner class, so each instance belongs to a DashMediaSourceImpl, and refreshSourceInfo
     * creates it. Only the default start position is overridden; every other timeline value is the
     * one passed in.
     */
    public class WindowSource extends DashMediaSource.DashTimeline {
        /**
         * Starts true, which keeps the base rule; refreshSourceInfo overwrites it with the
         * source's utcTimingEnabled before the timeline is published.
         */
        private boolean injectUtc = true;

        /**
         * Creates an instance with the values of the given timeline.
         *
         * @param source The timeline to copy.
         */
        public WindowSource(
                DashMediaSource.DashTimeline source
        ) {
            this(
                    source.presentationStartTimeMs,
                    source.windowStartTimeMs,
                    source.elapsedRealtimeEpochOffsetMs,
                    source.firstPeriodId,
                    source.offsetInFirstPeriodUs,
                    source.windowDurationUs,
                    source.windowDefaultStartPositionUs,
                    source.manifest,
                    source.mediaItem);
        }

        public void setInjectUtc(boolean injectUtc) {
            this.injectUtc = injectUtc;
        }

        /**
         * With injectUtc true the base result is returned unchanged. Otherwise, when manifest.d is
         * false the stored default is returned as is. When it is true, a positive projection is
         * added and the sum is checked against the window duration. Example: a default of
         * 10,000,000 us plus a projection of 3,000,000 us gives 13,000,000 us. That value is
         * returned for a 20,000,000 us window but becomes the unset value for a 12,000,000 us
         * window.
         */
        @Override
        public long getAdjustedWindowDefaultStartPositionUs(long defaultPositionProjectionUs) {
            if (this.injectUtc) {
                return super.getAdjustedWindowDefaultStartPositionUs(defaultPositionProjectionUs);
            }

            long windowDefaultStartPositionUs = this.windowDefaultStartPositionUs;
            if (!manifest.d) {
                return windowDefaultStartPositionUs;
            }
            // A zero or negative projection is ignored, so the stored default is returned even if
            // it lies past the window end.
            if (defaultPositionProjectionUs > 0) {
                windowDefaultStartPositionUs += defaultPositionProjectionUs;
                if (windowDefaultStartPositionUs > windowDurationUs) {
                    // The projection takes us beyond the end of the live window.
                    return -9223372036854775807L;
                }
            }
            return windowDefaultStartPositionUs;
        }

        /**
         * Passes every value through to DashTimeline; the final argument is mediaItem.k when
         * manifest.d is true and null otherwise.
         */
        public WindowSource(
                long presentationStartTimeMs,
                long windowStartTimeMs,
                long elapsedRealtimeEpochOffsetMs,
                int firstPeriodId,
                long offsetInFirstPeriodUs,
                long windowDurationUs,
                long windowDefaultStartPositionUs,
                DashManifest manifest,
                MediaItem mediaItem) {
            super(
                    presentationStartTimeMs,
                    windowStartTimeMs,
                    elapsedRealtimeEpochOffsetMs,
                    firstPeriodId,
                    offsetInFirstPeriodUs,
                    windowDurationUs,
                    windowDefaultStartPositionUs,
                    manifest,
                    mediaItem,
                    manifest.d ? mediaItem.k : null);
        }
    }

    /**
     * Supplies UTC time to the source, and getUtcTimestamp is the value reported through
     * onUtcTimestampResolved. isUtcInjected true skips adding the injected element to manifests
     * and routes every UTC timing element to this resolver. False limits the resolver to the
     * injected element.
     */
    public interface UtcTimingResolver {
        long getUtcTimestamp();

        boolean isUtcInjected();
    }

    /**
     * Null by default; while null, both manifest handling and UTC resolution go straight to the
     * base source.
     */
    private UtcTimingResolver utcResolver;
    /**
     * Fixed at construction and copied into the WindowSource on every refreshSourceInfo call.
     */
    private boolean utcTimingEnabled;

    /**
     * The last two parameters are handled here rather than by the base constructor: the flag is
     * stored and the interval applied only after super has run.
     */
    public DashMediaSourceImpl(MediaItem mediaItem,
                               @Nullable DashManifest manifest,
                               @Nullable DataSource.Factory manifestDataSourceFactory,
                               @Nullable ParsingLoadable.Parser<? extends DashManifest> manifestParser,
                               DashChunkSource.Factory chunkSourceFactory,
                               CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
                               DrmSessionManager drmSessionManager,
                               LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                               long fallbackTargetLiveOffsetMs,
                               int notifyIntervalMs,
                               boolean utcTimingEnabled) {
        super(mediaItem, manifest, manifestDataSourceFactory, manifestParser, chunkSourceFactory, compositeSequenceableLoaderFactory, drmSessionManager, loadErrorHandlingPolicy, fallbackTargetLiveOffsetMs);
        this.utcTimingEnabled = utcTimingEnabled;
        setNotifyIntervalMs(notifyIntervalMs);
    }

    /**
     * Writes the inherited DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS field rather than a field of this
     * class.
     */
    public void setNotifyIntervalMs(int notifyIntervalMs) {
        DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS = notifyIntervalMs;
    }

    public void setUtcResolver(UtcTimingResolver utcResolver) {
        this.utcResolver = utcResolver;
    }

    /**
     * Non-DashTimeline values pass through untouched. A DashTimeline is copied into a WindowSource
     * unless it already is one, and its injectUtc is set from utcTimingEnabled, so every DASH
     * timeline published here uses this source's start position rule.
     */
    @Override
    public void refreshSourceInfo(Timeline timeline) {
        if (!(timeline instanceof DashMediaSource.DashTimeline)) {
            super.refreshSourceInfo(timeline);
            return;
        }

        // An existing WindowSource is reused rather than copied again, so refreshing with it twice
        // does not stack wrappers; its flag is still reset on each pass.
        if (!(timeline instanceof WindowSource)) {
            timeline = new WindowSource((DashMediaSource.DashTimeline) timeline);
        }

        ((WindowSource) timeline).setInjectUtc(utcTimingEnabled);

        super.refreshSourceInfo(timeline);
    }

    /**
     * Installed by startLoadingManifest as the manifest callback. Errors that ExceptionUtils
     * treats as connection errors get Loader.e at once. Any other IOException goes to the base
     * handler with the same error count.
     */
    public class ManifestLoadErrorHandler extends DashMediaSource.ManifestCallback {
        @Override
        public Loader.LoadErrorAction onLoadError(
                ParsingLoadable<DashManifest> loadable,
                long elapsedRealtimeMs,
                long loadDurationMs,
                IOException error,
                int errorCount) {
            if (ExceptionUtils.isConnectionError(error)) {
                return Loader.e;
            }
            return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }

    /**
     * Swaps in ManifestLoadErrorHandler before the base starts a load; the instanceof check keeps
     * one handler across repeated calls instead of making a new one each time.
     */
    @Override
    public void startLoadingManifest() {
        if (!(this.manifestCallback instanceof ManifestLoadErrorHandler)) {
            this.manifestCallback = new ManifestLoadErrorHandler();
        }
        super.startLoadingManifest();
    }

    /**
     * Hands the base a loadable whose result may carry the injected UTC timing element; the timing
     * arguments pass through unchanged.
     */
    @Override
    public void onManifestLoadCompleted(
            ParsingLoadable<DashManifest> loadable,
            long elapsedRealtimeMs,
            long loadDurationMs) {
        ParsingLoadable<DashManifest> _loadable = this.wrapWithUtcInjection(loadable);
        super.onManifestLoadCompleted(_loadable, elapsedRealtimeMs, loadDurationMs);
    }

    /**
     * Takes the resolver's timestamp when a resolver is set and either it reports isUtcInjected or
     * s0_2.c on the injected scheme string and element.a holds. Every other case, including a null
     * resolver, uses the base resolution.
     */
    @Override
    public void resolveUtcTimingElement(UtcTimingElement element) {
        // The scheme string here has to stay the same as the one wrapWithUtcInjection puts into
        // the manifest, or injected elements fall through to the base.
        if (utcResolver != null &&
                (utcResolver.isUtcInjected() || s0_2.c("bitmovin:utc:injection", element.a))) {
            onUtcTimestampResolved(this.utcResolver.getUtcTimestamp());
            return;
        }

        super.resolveUtcTimingElement(element);
    }

    /**
     * Returns the loadable unchanged unless a resolver is set, it reports isUtcInjected false, and
     * the load produced a manifest. In that case a ParsingLoadTask wraps the loadable, and its
     * result becomes a manifest copy whose UTC timing element is the injected one.
     */
    private ParsingLoadable<DashManifest> wrapWithUtcInjection(ParsingLoadable<DashManifest> loadable) {
        if (utcResolver != null && !utcResolver.isUtcInjected() && loadable.getResult() != null) {
            ParsingLoadTask<DashManifest> wrapper = new ParsingLoadTask<>(loadable);

            // The value is empty because the timestamp comes from the resolver when the element is
            // resolved, not from the manifest.
            UtcTimingElement utcTiming = new UtcTimingElement("bitmovin:utc:injection", "");
            DashManifest manifest = ManifestUtcInjector.injectUtcTiming(wrapper.getResult(), utcTiming);
            wrapper.setResult(manifest);

            return wrapper;
        }

        return loadable;
    }

    // Creates a DashPeriodSource instead of the default media period
    @Override
    public MediaPeriod createPeriod(
            MediaSource.MediaPeriodId periodId, Allocator allocator, long startPositionUs) {
        // Maps the period id to a manifest index by subtracting firstPeriodId. For example, an id
        // of 7 with firstPeriodId 5 gives periodIndex 2, and the new period gets id 5 + 2 = 7
        // again.
        int periodIndex = (Integer) periodId.a - firstPeriodId;

        MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher =
                createEventDispatcher(periodId, manifest.d(periodIndex).b);

        DrmSessionEventListener.EventDispatcher drmEventDispatcher =
                createDrmEventDispatcher(periodId);

        // Every period receives the same exclusion list reference the factory set on this source.
        DashMediaPeriod mediaPeriod =
                new DashPeriodSource(
                        firstPeriodId + periodIndex,
                        manifest,
                        baseUrlExclusionList,
                        periodIndex,
                        chunkSourceFactory,
                        mediaTransferListener,
                        drmSessionManager,
                        drmEventDispatcher,
                        loadErrorHandlingPolicy,
                        mediaSourceEventDispatcher,
                        elapsedRealtimeOffsetMs,
                        manifestLoadErrorThrower,
                        allocator,
                        compositeSequenceableLoaderFactory,
                        playerEmsgCallback,
                        getPlayerId());
        // Registered under its own id in periodsById, so the period can be looked up by that id
        // later.
        periodsById.put(mediaPeriod.id, mediaPeriod);
        return mediaPeriod;
    }

    /**
     * Static, so the factory can assign the inherited field on a given instance; returns the list
     * it was given.
     */
    public static BaseUrlExclusionList setBaseUrlExclusionList(DashMediaSourceImpl instance,
                                                               BaseUrlExclusionList baseUrlExclusionList) {
        instance.baseUrlExclusionList = baseUrlExclusionList;
        return baseUrlExclusionList;
    }
}
