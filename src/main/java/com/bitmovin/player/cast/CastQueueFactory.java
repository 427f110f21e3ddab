/*
 * Supplies RemoteVolumeProcessingService objects. get() reads a CoroutineScopeProvider, a
 * PlayerStateHolder, a PlayerEventEmitter and a CastContext from its four st.a_2 fields. It passes
 * them to newInstance, which calls the constructor with them in that order. No instance is kept,
 * so repeated get() calls construct separate services.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlayerStateHolder;
import com.google.android.gms.cast.framework.CastContext;

public final class CastQueueFactory implements vh.b_2<RemoteVolumeProcessingService> {
    private final st.a_2<CoroutineScopeProvider> mediaQueue;

    private final st.a_2<PlayerStateHolder> trackRegistry;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    private final st.a_2<CastContext> castContext;

    public CastQueueFactory(st.a_2<CoroutineScopeProvider> mediaQueueProvider, st.a_2<PlayerStateHolder> trackRegistryProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<CastContext> castContextProvider) {
        this.mediaQueue = mediaQueueProvider;
        this.trackRegistry = trackRegistryProvider;
        this.dispatcher = dispatcherProvider;
        this.castContext = castContextProvider;
    }

    @Override
    public RemoteVolumeProcessingService get() {
        // Each holder's get() runs exactly once per call, in field order from mediaQueue to
        // castContext.
        return newInstance(this.mediaQueue.get(), this.trackRegistry.get(), this.dispatcher.get(), this.castContext.get());
    }

    public static CastQueueFactory create(st.a_2<CoroutineScopeProvider> mediaQueueProvider, st.a_2<PlayerStateHolder> trackRegistryProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<CastContext> castContextProvider) {
        return new CastQueueFactory(mediaQueueProvider, trackRegistryProvider, dispatcherProvider, castContextProvider);
    }

    /**
     * Can be called directly when the four collaborators already exist. It adds no validation or
     * caching around the constructor.
     */
    public static RemoteVolumeProcessingService newInstance(CoroutineScopeProvider coroutineScopeProvider, PlayerStateHolder playerStateHolder, PlayerEventEmitter playerEventEmitter, CastContext castContext) {
        return new RemoteVolumeProcessingService(coroutineScopeProvider, playerStateHolder, playerEventEmitter, castContext);
    }
}
