/*
 * Creates a new CastController on each get() by reading one Handler and one PlayerEventEmitter
 * from its two st.a_2 fields and handing them to the static newInstance. create() and the
 * constructor only store those two holders, so nothing is read until get() runs.
 */
package com.bitmovin.player.cast;

import android.os.Handler;

import com.bitmovin.player.events.PlayerEventEmitter;

public final class CastHandlerFactory implements vh.b_2<CastController> {
    private final st.a_2<Handler> handler;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    public CastHandlerFactory(st.a_2<Handler> handlerProvider, st.a_2<PlayerEventEmitter> dispatcherProvider) {
        this.handler = handlerProvider;
        this.dispatcher = dispatcherProvider;
    }

    @Override
    public CastController get() {
        return newInstance(this.handler.get(), this.dispatcher.get());
    }

    public static CastHandlerFactory create(st.a_2<Handler> handlerProvider, st.a_2<PlayerEventEmitter> dispatcherProvider) {
        return new CastHandlerFactory(handlerProvider, dispatcherProvider);
    }

    public static CastController newInstance(Handler handler, PlayerEventEmitter playerEventEmitter) {
        return new CastController(handler, playerEventEmitter);
    }
}
