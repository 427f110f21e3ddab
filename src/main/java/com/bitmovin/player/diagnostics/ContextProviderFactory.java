/*
 * Builds a new DefaultPlayerErrorEmitter from a Context and a PlayerEventEmitter, each taken from
 * its own st.a_2 provider at the moment get() runs.
 */
package com.bitmovin.player.diagnostics;

import android.content.Context;

import com.bitmovin.player.events.PlayerEventEmitter;

public final class ContextProviderFactory implements vh.b_2<DefaultPlayerErrorEmitter> {
    private final st.a_2<Context> contextProvider;
    private final st.a_2<PlayerEventEmitter> configProvider;

    public ContextProviderFactory(st.a_2<Context> contextProvider,
                                  st.a_2<PlayerEventEmitter> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    /**
     * Each call reads both providers again and returns a fresh emitter, so nothing is cached
     * between calls.
     */
    @Override
    public DefaultPlayerErrorEmitter get() {
        return newInstance(contextProvider.get(), configProvider.get());
    }

    public static ContextProviderFactory create(st.a_2<Context> contextProvider,
                                                st.a_2<PlayerEventEmitter> configProvider) {
        return new ContextProviderFactory(contextProvider, configProvider);
    }

    /**
     * Builds the emitter from values already in hand, without the providers; get() delegates here.
     */
    public static DefaultPlayerErrorEmitter newInstance(Context context,
                                                        PlayerEventEmitter config) {
        return new DefaultPlayerErrorEmitter(context, config);
    }
}
