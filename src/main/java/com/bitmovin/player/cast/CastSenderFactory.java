/*
 * Builds CastPlayerController objects from a CastContext, a RemoteMediaClientListener, a Handler
 * and two PlayerEventEmitter values. get() reads all five st.a_2 holders once and passes the
 * results to newInstance. newInstance constructs a new controller on every call.
 */
package com.bitmovin.player.cast;

import android.os.Handler;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.google.android.gms.cast.framework.CastContext;

public final class CastSenderFactory implements vh.b_2<CastPlayerController> {
    private final st.a_2<CastContext> castContext;

    private final st.a_2<RemoteMediaClientListener> deviceInfo;

    private final st.a_2<PlayerEventEmitter> dispatcher;

    /**
     * dispatcher and eventBus hold the same type, so the compiler cannot catch a swap between
     * them. Their positions in get() and newInstance decide which one becomes the constructor's
     * playerEventEmitter and which becomes its eventBus.
     */
    private final st.a_2<PlayerEventEmitter> eventBus;

    private final st.a_2<Handler> handler;

    public CastSenderFactory(st.a_2<CastContext> castContextProvider, st.a_2<RemoteMediaClientListener> deviceInfoProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<PlayerEventEmitter> eventBusProvider, st.a_2<Handler> handlerProvider) {
        this.castContext = castContextProvider;
        this.deviceInfo = deviceInfoProvider;
        this.dispatcher = dispatcherProvider;
        this.eventBus = eventBusProvider;
        this.handler = handlerProvider;
    }

    @Override
    public CastPlayerController get() {
        // dispatcher goes third and eventBus fourth, which matches newInstance's
        // playerEventEmitter and eventBus parameters.
        return newInstance(this.castContext.get(), this.deviceInfo.get(), this.dispatcher.get(), this.eventBus.get(), this.handler.get());
    }

    public static CastSenderFactory create(st.a_2<CastContext> castContextProvider, st.a_2<RemoteMediaClientListener> deviceInfoProvider, st.a_2<PlayerEventEmitter> dispatcherProvider, st.a_2<PlayerEventEmitter> eventBusProvider, st.a_2<Handler> handlerProvider) {
        return new CastSenderFactory(castContextProvider, deviceInfoProvider, dispatcherProvider, eventBusProvider, handlerProvider);
    }

    public static CastPlayerController newInstance(CastContext castContext, RemoteMediaClientListener remoteMediaClientListener, PlayerEventEmitter playerEventEmitter, PlayerEventEmitter eventBus, Handler handler) {
        return new CastPlayerController(castContext, remoteMediaClientListener, playerEventEmitter, eventBus, handler);
    }
}
