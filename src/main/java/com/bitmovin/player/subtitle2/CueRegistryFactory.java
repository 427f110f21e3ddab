/*
 * Builds SelectedSubtitleTrackProcessor instances from four held sources. get() calls get() on
 * each of them at call time and passes the results, in order, to newInstance, which calls the
 * constructor. create is a static equivalent of the constructor, and newInstance can be used
 * directly when the four values are already at hand. Each get() constructs a new processor.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;

public final class CueRegistryFactory implements vh.b_2<SelectedSubtitleTrackProcessor> {
    /**
     * Supplies the SourceStore3 given as the first constructor argument. The field names do not
     * follow their types, so the argument order in get() is what matters.
     */
    private final st.a_2<SourceStore3> playerProvider;

    private final st.a_2<SourceEmitter> eventProvider;

    private final st.a_2<BitmovinTrackSelector> cacheProvider;

    private final st.a_2<CoroutineScopeProvider> rendererProvider;

    public CueRegistryFactory(st.a_2<SourceStore3> playerProvider, st.a_2<SourceEmitter> eventProvider, st.a_2<BitmovinTrackSelector> cacheProvider, st.a_2<CoroutineScopeProvider> rendererProvider) {
        this.playerProvider = playerProvider;
        this.eventProvider = eventProvider;
        this.cacheProvider = cacheProvider;
        this.rendererProvider = rendererProvider;
    }

    @java.lang.Override
    public SelectedSubtitleTrackProcessor get() {
        return newInstance(playerProvider.get(), eventProvider.get(), cacheProvider.get(), rendererProvider.get());
    }

    public static CueRegistryFactory create(st.a_2<SourceStore3> playerProvider, st.a_2<SourceEmitter> eventProvider, st.a_2<BitmovinTrackSelector> cacheProvider, st.a_2<CoroutineScopeProvider> rendererProvider) {
        return new CueRegistryFactory(playerProvider, eventProvider, cacheProvider, rendererProvider);
    }

    public static SelectedSubtitleTrackProcessor newInstance(SourceStore3 playerProvider, SourceEmitter eventProvider, BitmovinTrackSelector cacheProvider, CoroutineScopeProvider rendererProvider) {
        return new SelectedSubtitleTrackProcessor(playerProvider, eventProvider, cacheProvider, rendererProvider);
    }
}
