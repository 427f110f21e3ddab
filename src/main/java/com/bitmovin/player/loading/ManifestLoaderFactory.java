/*
 * Builds a MediaSourceStateAggregator from a String id and seven collaborators. The constructor
 * and create only keep the eight st.a_2 values. get() calls get() on each of them in field order
 * and passes the results by position to newInstance, which constructs a new aggregator on every
 * call. The field names do not track the types they hold, so slots are matched by type.
 */
package com.bitmovin.player.loading;

import com.bitmovin.player.buffer.AwaitableAction;
import com.bitmovin.player.core.PlaybackLifecycleListener;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.quality2.AudioSelectionListener;
import com.bitmovin.player.quality2.TrackSelectionCallback;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class ManifestLoaderFactory implements vh.b_2<MediaSourceStateAggregator> {
    /**
     * Supplies the String id, the first constructor argument; it is read through get() on every
     * call rather than kept in this factory.
     */
    private final st.a_2<String> idProvider;

    private final st.a_2<CoroutineScopeProvider> pipelineProvider;

    private final st.a_2<SourceStore3> hostProvider;

    private final st.a_2<PlayerEngine> settingsProvider;

    private final st.a_2<PlaybackLifecycleListener> parserProvider;

    private final st.a_2<TrackSelectionCallback> mapperProvider;

    private final st.a_2<AwaitableAction> cacheProvider;

    private final st.a_2<AudioSelectionListener> trackProvider;

    /**
     * Only stores the references, with no get() calls and no null checks.
     */
    public ManifestLoaderFactory(st.a_2<String> idProvider,
            st.a_2<CoroutineScopeProvider> pipelineProvider,
            st.a_2<SourceStore3> hostProvider, st.a_2<PlayerEngine> settingsProvider,
            st.a_2<PlaybackLifecycleListener> parserProvider,
            st.a_2<TrackSelectionCallback> mapperProvider,
            st.a_2<AwaitableAction> cacheProvider,
            st.a_2<AudioSelectionListener> trackProvider) {
        this.idProvider = idProvider;
        this.pipelineProvider = pipelineProvider;
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.parserProvider = parserProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = cacheProvider;
        this.trackProvider = trackProvider;
    }

    @Override
    public MediaSourceStateAggregator get() {
        // Calls get() on all eight values in order; if one throws, the remaining ones are skipped
        // and no aggregator is built.
        return newInstance(idProvider.get(), pipelineProvider.get(), hostProvider.get(), settingsProvider.get(), parserProvider.get(), mapperProvider.get(), cacheProvider.get(), trackProvider.get());
    }

    public static ManifestLoaderFactory create(st.a_2<String> idProvider,
            st.a_2<CoroutineScopeProvider> pipelineProvider,
            st.a_2<SourceStore3> hostProvider, st.a_2<PlayerEngine> settingsProvider,
            st.a_2<PlaybackLifecycleListener> parserProvider,
            st.a_2<TrackSelectionCallback> mapperProvider,
            st.a_2<AwaitableAction> cacheProvider,
            st.a_2<AudioSelectionListener> trackProvider) {
        return new ManifestLoaderFactory(idProvider, pipelineProvider, hostProvider, settingsProvider, parserProvider, mapperProvider, cacheProvider, trackProvider);
    }

    /**
     * Hands the arguments through unchanged and in the order received, for example pipeline, a
     * CoroutineScopeProvider, goes second and cache, an AwaitableAction, goes seventh.
     */
    public static MediaSourceStateAggregator newInstance(String id,
            CoroutineScopeProvider pipeline, SourceStore3 host, PlayerEngine settings,
            PlaybackLifecycleListener parser, TrackSelectionCallback mapper,
            AwaitableAction cache, AudioSelectionListener track) {
        return new MediaSourceStateAggregator(id, pipeline, host, settings, parser, mapper, cache, track);
    }
}
