/*
 * Builds AvailableSubtitleTrackProcessor instances from a CoroutineScopeProvider, a SourceStore3
 * and a SourceEmitter. The values are read from the held sources when get() runs and passed in
 * that order to newInstance. create is the static form of the constructor.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class TrackFactory implements vh.b_2<AvailableSubtitleTrackProcessor> {
    /**
     * The field names do not follow their types: this one supplies the CoroutineScopeProvider,
     * configProvider the SourceStore3, and timeProvider the SourceEmitter.
     */
    private final st.a_2<CoroutineScopeProvider> sessionProvider;

    private final st.a_2<SourceStore3> configProvider;

    private final st.a_2<SourceEmitter> timeProvider;

    public TrackFactory(st.a_2<CoroutineScopeProvider> sessionProvider, st.a_2<SourceStore3> configProvider, st.a_2<SourceEmitter> timeProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.timeProvider = timeProvider;
    }

    @java.lang.Override
    public AvailableSubtitleTrackProcessor get() {
        return newInstance(sessionProvider.get(), configProvider.get(), timeProvider.get());
    }

    public static TrackFactory create(st.a_2<CoroutineScopeProvider> sessionProvider, st.a_2<SourceStore3> configProvider, st.a_2<SourceEmitter> timeProvider) {
        return new TrackFactory(sessionProvider, configProvider, timeProvider);
    }

    public static AvailableSubtitleTrackProcessor newInstance(CoroutineScopeProvider sessionProvider, SourceStore3 configProvider, SourceEmitter timeProvider) {
        return new AvailableSubtitleTrackProcessor(sessionProvider, configProvider, timeProvider);
    }
}
