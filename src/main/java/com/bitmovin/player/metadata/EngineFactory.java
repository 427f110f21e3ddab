/*
 * Builds DefaultMetadataService instances from five held st.a_2 values: a coroutine scope
 * provider, the playback state store, the player event emitter, the source store and the player
 * engine. Each get() call reads the five in that order and passes them to the static create that
 * constructs the service.
 */
package com.bitmovin.player.metadata;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

public final class EngineFactory implements vh.b_2<DefaultMetadataService> {
    private final st.a_2<CoroutineScopeProvider> stream;
    private final st.a_2<PlaybackStateStore> network;
    private final st.a_2<PlayerEventEmitter> cache;
    /**
     * decoder holds sourceStore and sessionConfig holds playerEngine; they are read fourth and
     * fifth in get().
     */
    private final st.a_2<SourceStore> decoder;
    private final st.a_2<PlayerEngine> sessionConfig;

    public EngineFactory(st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<PlaybackStateStore> store, st.a_2<PlayerEventEmitter> eventEmitter, st.a_2<SourceStore> sourceStore, st.a_2<PlayerEngine> playerEngine) {
        this.stream = scopeProvider;
        this.network = store;
        this.cache = eventEmitter;
        this.decoder = sourceStore;
        this.sessionConfig = playerEngine;
    }

    @Override
    public DefaultMetadataService get() {
        return create(this.stream.get(), this.network.get(), this.cache.get(), this.decoder.get(), this.sessionConfig.get());
    }

    public static EngineFactory create(st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<PlaybackStateStore> store, st.a_2<PlayerEventEmitter> eventEmitter, st.a_2<SourceStore> sourceStore, st.a_2<PlayerEngine> playerEngine) {
        return new EngineFactory(scopeProvider, store, eventEmitter, sourceStore, playerEngine);
    }

    /**
     * Returns a new DefaultMetadataService on each call, passing the five arguments in unchanged
     * order.
     */
    public static DefaultMetadataService create(CoroutineScopeProvider scopeProvider, PlaybackStateStore store, PlayerEventEmitter eventEmitter, SourceStore sourceStore, PlayerEngine playerEngine) {
        return new DefaultMetadataService(scopeProvider, store, eventEmitter, sourceStore, playerEngine);
    }
}
