/*
 * Builds a PlaybackAnalyticsListener from a PlaybackStateStore, a SourceStore and a PlayerEngine,
 * obtained by calling get() on the three stored values whenever get() runs; each call constructs a
 * new listener through newInstance.
 */
package com.bitmovin.player.loading;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.PlaybackStateStore;

public final class PlaybackFactory implements vh.b_2<PlaybackAnalyticsListener> {
    private final st.a_2<PlaybackStateStore> connectorProvider;

    private final st.a_2<SourceStore> sessionProvider;

    private final st.a_2<PlayerEngine> settingsProvider;

    public PlaybackFactory(st.a_2<PlaybackStateStore> connectorProvider,
            st.a_2<SourceStore> sessionProvider, st.a_2<PlayerEngine> settingsProvider) {
        this.connectorProvider = connectorProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PlaybackAnalyticsListener get() {
        // The three get() calls run in field order before the listener is built, so a failure in
        // any of them means no listener is created.
        return newInstance(connectorProvider.get(), sessionProvider.get(), settingsProvider.get());
    }

    public static PlaybackFactory create(st.a_2<PlaybackStateStore> connectorProvider,
            st.a_2<SourceStore> sessionProvider, st.a_2<PlayerEngine> settingsProvider) {
        return new PlaybackFactory(connectorProvider, sessionProvider, settingsProvider);
    }

    public static PlaybackAnalyticsListener newInstance(PlaybackStateStore connector,
            SourceStore session, PlayerEngine settings) {
        return new PlaybackAnalyticsListener(connector, session, settings);
    }
}
