/*
 * Builds ForcedSubtitleTrackProcessor instances from a String, a SourceStore3 and a
 * CoroutineScopeProvider. Each value is read from its held source when get() runs and passed in
 * that order to newInstance. create is the static form of the constructor.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class DrmCallbackFactory implements vh.b_2<ForcedSubtitleTrackProcessor> {
    /**
     * Supplies the String that is forwarded unchanged as the first ForcedSubtitleTrackProcessor
     * constructor argument.
     */
    private final st.a_2<String> licenseUrlProvider;

    private final st.a_2<SourceStore3> playbackSourceProvider;

    private final st.a_2<CoroutineScopeProvider> rendererProvider;

    public DrmCallbackFactory(st.a_2<String> licenseUrlProvider, st.a_2<SourceStore3> playbackSourceProvider, st.a_2<CoroutineScopeProvider> rendererProvider) {
        this.licenseUrlProvider = licenseUrlProvider;
        this.playbackSourceProvider = playbackSourceProvider;
        this.rendererProvider = rendererProvider;
    }

    @java.lang.Override
    public ForcedSubtitleTrackProcessor get() {
        return newInstance(licenseUrlProvider.get(), playbackSourceProvider.get(), rendererProvider.get());
    }

    public static DrmCallbackFactory create(st.a_2<String> licenseUrlProvider, st.a_2<SourceStore3> playbackSourceProvider, st.a_2<CoroutineScopeProvider> rendererProvider) {
        return new DrmCallbackFactory(licenseUrlProvider, playbackSourceProvider, rendererProvider);
    }

    public static ForcedSubtitleTrackProcessor newInstance(String licenseUrlProvider, SourceStore3 playbackSourceProvider, CoroutineScopeProvider rendererProvider) {
        return new ForcedSubtitleTrackProcessor(licenseUrlProvider, playbackSourceProvider, rendererProvider);
    }
}
