/*
 * Builds CastPlayer objects from six st.a_2 holders. get() calls get() on each holder once, in
 * field order, and passes the results to the static newInstance, which calls the CastPlayer
 * constructor. create() is a static alternative to the constructor that only stores the same six
 * holders. Nothing is cached, so every get() asks each holder again and constructs a new
 * CastPlayer.
 */
package com.bitmovin.player.cast;

import android.os.Handler;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.google.android.gms.cast.framework.CastContext;

public final class CastControllerFactory implements vh.b_2<CastPlayer> {
    private final st.a_2<CastContext> castContext;

    private final st.a_2<Handler> handler;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    private final st.a_2<SourceStore> castChannel;

    private final st.a_2<CastPlayerController> castSender;

    private final st.a_2<CastSourceMapper> listener;

    public CastControllerFactory(st.a_2<CastContext> castContextProvider, st.a_2<Handler> handlerProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<SourceStore> castChannelProvider, st.a_2<CastPlayerController> castSenderProvider, st.a_2<CastSourceMapper> listenerProvider) {
        this.castContext = castContextProvider;
        this.handler = handlerProvider;
        this.dispatcher = dispatcherProvider;
        this.castChannel = castChannelProvider;
        this.castSender = castSenderProvider;
        this.listener = listenerProvider;
    }

    @Override
    public CastPlayer get() {
        // The six argument types all differ, so putting these in a different order from
        // newInstance's parameters fails to compile rather than mixing them up.
        return newInstance(this.castContext.get(), this.handler.get(), this.dispatcher.get(), this.castChannel.get(), this.castSender.get(), this.listener.get());
    }

    public static CastControllerFactory create(st.a_2<CastContext> castContextProvider, st.a_2<Handler> handlerProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<SourceStore> castChannelProvider, st.a_2<CastPlayerController> castSenderProvider, st.a_2<CastSourceMapper> listenerProvider) {
        return new CastControllerFactory(castContextProvider, handlerProvider, dispatcherProvider, castChannelProvider, castSenderProvider, listenerProvider);
    }

    /**
     * Callers that already hold the six objects can use this without any st.a_2 holders. It adds
     * no checks, so null arguments reach the constructor unchanged.
     */
    public static CastPlayer newInstance(CastContext castContext, Handler handler, PlayerEventEmitter playerEventEmitter, SourceStore deficientPeriodsIterable, CastPlayerController castPlayerController, CastSourceMapper castMediaLoader) {
        return new CastPlayer(castContext, handler, playerEventEmitter, deficientPeriodsIterable, castPlayerController, castMediaLoader);
    }
}
