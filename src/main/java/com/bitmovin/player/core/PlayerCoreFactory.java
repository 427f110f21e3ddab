/*
 * Builds OptionsDialog instances from nine held st.a_2 values. These are a coroutine scope
 * provider, the playback state store, event and error emitters, the player engine, a source store
 * and two playback listeners. The constructor only stores them. Each get() call reads all nine in
 * field order and passes the results to the static create that constructs the OptionsDialog.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.diagnostics.PlayerErrorEmitter;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.time.PlaybackListener;

public final class PlayerCoreFactory implements vh.b_2<OptionsDialog> {
    private final st.a_2<CoroutineScopeProvider> stream;
    private final st.a_2<PlaybackStateStore> network;
    private final st.a_2<PlayerEventEmitter> cache;
    private final st.a_2<PlayerEnvironment> pipeline;
    private final st.a_2<PlayerErrorEmitter> buffer;
    private final st.a_2<PlayerEngine> sessionConfig;
    /**
     * decoder holds sourceStore and events holds playbackTimeListener. They are read seventh and
     * eighth in get(), matching the SourceStore and PlaybackTimeListener parameters.
     */
    private final st.a_2<SourceStore> decoder;
    private final st.a_2<PlaybackTimeListener> events;
    private final st.a_2<PlaybackListener> analytics;

    public PlayerCoreFactory(st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<PlaybackStateStore> store, st.a_2<PlayerEventEmitter> eventEmitter, st.a_2<PlayerEnvironment> environment, st.a_2<PlayerErrorEmitter> errorEmitter, st.a_2<PlayerEngine> playerEngine, st.a_2<SourceStore> sourceStore, st.a_2<PlaybackTimeListener> playbackTimeListener, st.a_2<PlaybackListener> playbackListener) {
        this.stream = scopeProvider;
        this.network = store;
        this.cache = eventEmitter;
        this.pipeline = environment;
        this.buffer = errorEmitter;
        this.sessionConfig = playerEngine;
        this.decoder = sourceStore;
        this.events = playbackTimeListener;
        this.analytics = playbackListener;
    }

    @Override
    public OptionsDialog get() {
        // Evaluated left to right from stream to analytics. A throwing get() stops the build after
        // the earlier calls have already run. A null field throws NullPointerException here rather
        // than at construction.
        return create(this.stream.get(), this.network.get(), this.cache.get(), this.pipeline.get(), this.buffer.get(), this.sessionConfig.get(), this.decoder.get(), this.events.get(), this.analytics.get());
    }

    public static PlayerCoreFactory create(st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<PlaybackStateStore> store, st.a_2<PlayerEventEmitter> eventEmitter, st.a_2<PlayerEnvironment> environment, st.a_2<PlayerErrorEmitter> errorEmitter, st.a_2<PlayerEngine> playerEngine, st.a_2<SourceStore> sourceStore, st.a_2<PlaybackTimeListener> playbackTimeListener, st.a_2<PlaybackListener> playbackListener) {
        return new PlayerCoreFactory(scopeProvider, store, eventEmitter, environment, errorEmitter, playerEngine, sourceStore, playbackTimeListener, playbackListener);
    }

    /**
     * Passes the nine values in the same order to the OptionsDialog constructor and returns a new
     * instance on each call.
     */
    public static OptionsDialog create(CoroutineScopeProvider scopeProvider, PlaybackStateStore store, PlayerEventEmitter eventEmitter, PlayerEnvironment environment, PlayerErrorEmitter errorEmitter, PlayerEngine playerEngine, SourceStore sourceStore, PlaybackTimeListener playbackTimeListener, PlaybackListener playbackListener) {
        return new OptionsDialog(scopeProvider, store, eventEmitter, environment, errorEmitter, playerEngine, sourceStore, playbackTimeListener, playbackListener);
    }
}
