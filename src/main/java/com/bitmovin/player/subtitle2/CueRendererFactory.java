/*
 * Builds RemoteSelectedSubtitleTrackProcessor instances. get() reads a CoroutineScopeProvider, a
 * PlaybackStateStore and a CastPlayer2 from the three held sources at call time. It passes them in
 * that order to newInstance, which invokes the constructor. create mirrors the constructor as a
 * static method.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

public final class CueRendererFactory implements vh.b_2<RemoteSelectedSubtitleTrackProcessor> {
    private final st.a_2<CoroutineScopeProvider> rendererProvider;

    private final st.a_2<PlaybackStateStore> playerProvider;

    private final st.a_2<CastPlayer2> textProvider;

    public CueRendererFactory(st.a_2<CoroutineScopeProvider> rendererProvider, st.a_2<PlaybackStateStore> playerProvider, st.a_2<CastPlayer2> textProvider) {
        this.rendererProvider = rendererProvider;
        this.playerProvider = playerProvider;
        this.textProvider = textProvider;
    }

    @java.lang.Override
    public RemoteSelectedSubtitleTrackProcessor get() {
        return newInstance(rendererProvider.get(), playerProvider.get(), textProvider.get());
    }

    public static CueRendererFactory create(st.a_2<CoroutineScopeProvider> rendererProvider, st.a_2<PlaybackStateStore> playerProvider, st.a_2<CastPlayer2> textProvider) {
        return new CueRendererFactory(rendererProvider, playerProvider, textProvider);
    }

    public static RemoteSelectedSubtitleTrackProcessor newInstance(CoroutineScopeProvider rendererProvider, PlaybackStateStore playerProvider, CastPlayer2 textProvider) {
        return new RemoteSelectedSubtitleTrackProcessor(rendererProvider, playerProvider, textProvider);
    }
}
