/*
 * Assembles a CastSourceLoader from six dependencies, including PlayerConfig and the cast
 * framework's CastContext. The constructor and the static create() only keep the st.a_2 holders.
 * get() reads each holder once per call and passes the values by position to newInstance, which
 * constructs a new CastSourceLoader every time.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.scope.ComponentFactory;
import com.google.android.gms.cast.framework.CastContext;

public final class CastPlayerFactory implements vh.b_2<CastSourceLoader> {
    private final st.a_2<PlayerConfig> playerConfig;

    private final st.a_2<ComponentFactory> sourceLoader;

    private final st.a_2<SourceStore> castChannel;

    private final st.a_2<CastContext> castContext;

    private final st.a_2<CastMediaLoader> remoteMedia;

    private final st.a_2<CastSourceMapper> listener;

    public CastPlayerFactory(st.a_2<PlayerConfig> playerConfigProvider, st.a_2<ComponentFactory> sourceLoaderProvider, st.a_2<SourceStore> castChannelProvider, st.a_2<CastContext> castContextProvider, st.a_2<CastMediaLoader> remoteMediaProvider, st.a_2<CastSourceMapper> listenerProvider) {
        this.playerConfig = playerConfigProvider;
        this.sourceLoader = sourceLoaderProvider;
        this.castChannel = castChannelProvider;
        this.castContext = castContextProvider;
        this.remoteMedia = remoteMediaProvider;
        this.listener = listenerProvider;
    }

    @Override
    public CastSourceLoader get() {
        // The six parameter types are all different, so a reordered argument here fails to compile
        // instead of silently passing the wrong object.
        return newInstance(this.playerConfig.get(), this.sourceLoader.get(), this.castChannel.get(), this.castContext.get(), this.remoteMedia.get(), this.listener.get());
    }

    public static CastPlayerFactory create(st.a_2<PlayerConfig> playerConfigProvider, st.a_2<ComponentFactory> sourceLoaderProvider, st.a_2<SourceStore> castChannelProvider, st.a_2<CastContext> castContextProvider, st.a_2<CastMediaLoader> remoteMediaProvider, st.a_2<CastSourceMapper> listenerProvider) {
        return new CastPlayerFactory(playerConfigProvider, sourceLoaderProvider, castChannelProvider, castContextProvider, remoteMediaProvider, listenerProvider);
    }

    /**
     * Parameter names differ from the field names: the sourceLoader value arrives as
     * sourceTypeFactory, and the listener value arrives as castMediaTracker. Only position and
     * type link them.
     */
    public static CastSourceLoader newInstance(PlayerConfig playerConfig, ComponentFactory sourceTypeFactory, SourceStore deficientPeriodsIterable, CastContext castContext, CastMediaLoader castMediaLoader, CastSourceMapper castMediaTracker) {
        return new CastSourceLoader(playerConfig, sourceTypeFactory, deficientPeriodsIterable, castContext, castMediaLoader, castMediaTracker);
    }
}
