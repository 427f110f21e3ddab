/*
 * Builds ExternallyControlledSubtitleHandler instances from a PlaybackStateStore, a
 * CoroutineScopeProvider and a SubtitleTrackController. get() reads each held source at call time
 * and passes the values in that order to newInstance, which calls the handler's constructor.
 * create is the static counterpart of the constructor. Any SubtitleTrackController fits the third
 * argument, such as a DelegatingCueController or a SubtitleCueController.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

public final class SubtitleTrackFactory implements vh.b_2<ExternallyControlledSubtitleHandler> {
    private final st.a_2<PlaybackStateStore> playerProvider;

    private final st.a_2<CoroutineScopeProvider> rendererProvider;

    /**
     * Read again on every get(), so each handler receives whatever controller this source returns
     * at that moment.
     */
    private final st.a_2<SubtitleTrackController> controllerProvider;

    public SubtitleTrackFactory(st.a_2<PlaybackStateStore> playerProvider, st.a_2<CoroutineScopeProvider> rendererProvider, st.a_2<SubtitleTrackController> controllerProvider) {
        this.playerProvider = playerProvider;
        this.rendererProvider = rendererProvider;
        this.controllerProvider = controllerProvider;
    }

    @java.lang.Override
    public ExternallyControlledSubtitleHandler get() {
        return newInstance(playerProvider.get(), rendererProvider.get(), controllerProvider.get());
    }

    public static SubtitleTrackFactory create(st.a_2<PlaybackStateStore> playerProvider, st.a_2<CoroutineScopeProvider> rendererProvider, st.a_2<SubtitleTrackController> controllerProvider) {
        return new SubtitleTrackFactory(playerProvider, rendererProvider, controllerProvider);
    }

    public static ExternallyControlledSubtitleHandler newInstance(PlaybackStateStore playerProvider, CoroutineScopeProvider rendererProvider, SubtitleTrackController controllerProvider) {
        return new ExternallyControlledSubtitleHandler(playerProvider, rendererProvider, controllerProvider);
    }
}
