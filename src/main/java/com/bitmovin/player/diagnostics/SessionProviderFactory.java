/*
 * Builds a new DefaultSourceEventEmitter from a Context and a SourceEmitter, each read from its
 * own st.a_2 provider when get() is called.
 */
package com.bitmovin.player.diagnostics;

import android.content.Context;

import com.bitmovin.player.events.SourceEmitter;

public final class SessionProviderFactory implements vh.b_2<DefaultSourceEventEmitter> {
    private final st.a_2<Context> contextProvider;
    private final st.a_2<SourceEmitter> sessionProvider;

    public SessionProviderFactory(st.a_2<Context> contextProvider,
                                  st.a_2<SourceEmitter> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Both providers are queried on every call, and every call returns a new emitter.
     */
    @Override
    public DefaultSourceEventEmitter get() {
        return newInstance(contextProvider.get(), sessionProvider.get());
    }

    public static SessionProviderFactory create(st.a_2<Context> contextProvider,
                                                st.a_2<SourceEmitter> sessionProvider) {
        return new SessionProviderFactory(contextProvider, sessionProvider);
    }

    /**
     * Direct construction from ready values; get() routes through here.
     */
    public static DefaultSourceEventEmitter newInstance(Context context, SourceEmitter session) {
        return new DefaultSourceEventEmitter(context, session);
    }
}
