/*
 * Supplies CastMediaLoader objects built from a ComponentFactory, a CoroutineScopeProvider and a
 * PlayerEventEmitter. The three st.a_2 fields are read only inside get(), once each per call, and
 * newInstance then constructs a new loader with them. create() is a static wrapper around the
 * constructor.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.ComponentFactory;
import com.bitmovin.player.scope.CoroutineScopeProvider;

public final class RemoteMediaFactory implements vh.b_2<CastMediaLoader> {
    private final st.a_2<ComponentFactory> sourceLoader;

    private final st.a_2<CoroutineScopeProvider> mediaQueue;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    public RemoteMediaFactory(st.a_2<ComponentFactory> sourceLoaderProvider, st.a_2<CoroutineScopeProvider> mediaQueueProvider, st.a_2<PlayerEventEmitter> dispatcherProvider) {
        this.sourceLoader = sourceLoaderProvider;
        this.mediaQueue = mediaQueueProvider;
        this.dispatcher = dispatcherProvider;
    }

    @Override
    public CastMediaLoader get() {
        return newInstance(this.sourceLoader.get(), this.mediaQueue.get(), this.dispatcher.get());
    }

    public static RemoteMediaFactory create(st.a_2<ComponentFactory> sourceLoaderProvider, st.a_2<CoroutineScopeProvider> mediaQueueProvider, st.a_2<PlayerEventEmitter> dispatcherProvider) {
        return new RemoteMediaFactory(sourceLoaderProvider, mediaQueueProvider, dispatcherProvider);
    }

    /**
     * The three parameter types are distinct, so swapping arguments fails to compile. The
     * sourceLoader field's value arrives here as sourceTypeFactory, and mediaQueue's value arrives
     * as coroutineScopeProvider.
     */
    public static CastMediaLoader newInstance(ComponentFactory sourceTypeFactory, CoroutineScopeProvider coroutineScopeProvider, PlayerEventEmitter playerEventEmitter) {
        return new CastMediaLoader(sourceTypeFactory, coroutineScopeProvider, playerEventEmitter);
    }
}
