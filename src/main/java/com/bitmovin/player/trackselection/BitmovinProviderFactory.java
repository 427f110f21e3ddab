/*
 * Builds a new DefaultTrackParametersProvider from a PlayerStateHolder and a SourceStore, each
 * read from its st.a_2 provider when get() is called.
 */
package com.bitmovin.player.trackselection;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.state.PlayerStateHolder;

public final class BitmovinProviderFactory implements vh.b_2<DefaultTrackParametersProvider> {
    private final st.a_2<PlayerStateHolder> trackProvider;
    private final st.a_2<SourceStore> sourceProvider;

    public BitmovinProviderFactory(st.a_2<PlayerStateHolder> trackProvider,
                                   st.a_2<SourceStore> sourceProvider) {
        this.trackProvider = trackProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Both providers are queried on every call, and each call yields a new instance; no result is
     * cached.
     */
    @Override
    public DefaultTrackParametersProvider get() {
        return newInstance(trackProvider.get(), sourceProvider.get());
    }

    public static BitmovinProviderFactory create(st.a_2<PlayerStateHolder> trackProvider,
                                                 st.a_2<SourceStore> sourceProvider) {
        return new BitmovinProviderFactory(trackProvider, sourceProvider);
    }

    /**
     * Direct construction from values already obtained, bypassing the providers; get() delegates
     * here.
     */
    public static DefaultTrackParametersProvider newInstance(PlayerStateHolder trackProvider,
                                                              SourceStore sourceProvider) {
        return new DefaultTrackParametersProvider(trackProvider, sourceProvider);
    }
}
