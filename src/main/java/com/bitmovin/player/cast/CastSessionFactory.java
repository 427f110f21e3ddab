/*
 * Produces CastQueueManager objects from a CastContext, a PlayerEventEmitter and a SourceStore
 * held in three st.a_2 fields. get() calls each holder's get() once and passes the results to
 * newInstance, so every call yields a newly constructed manager. create() only wraps the
 * constructor.
 */
package com.bitmovin.player.cast;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.google.android.gms.cast.framework.CastContext;

public final class CastSessionFactory implements vh.b_2<CastQueueManager> {
    private final st.a_2<CastContext> castContext;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    private final st.a_2<SourceStore> castChannel;

    public CastSessionFactory(st.a_2<CastContext> castContextProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<SourceStore> castChannelProvider) {
        this.castContext = castContextProvider;
        this.dispatcher = dispatcherProvider;
        this.castChannel = castChannelProvider;
    }

    @Override
    public CastQueueManager get() {
        return newInstance(this.castContext.get(), this.dispatcher.get(), this.castChannel.get());
    }

    public static CastSessionFactory create(st.a_2<CastContext> castContextProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<SourceStore> castChannelProvider) {
        return new CastSessionFactory(castContextProvider, dispatcherProvider, castChannelProvider);
    }

    /**
     * The SourceStore comes from the castChannel field and is passed on as
     * deficientPeriodsIterable. The three parameter types all differ, so their order is checked at
     * compile time.
     */
    public static CastQueueManager newInstance(CastContext castContext, PlayerEventEmitter playerEventEmitter, SourceStore deficientPeriodsIterable) {
        return new CastQueueManager(castContext, playerEventEmitter, deficientPeriodsIterable);
    }
}
