/*
 * Builds a DefaultPlayerEnvironment from an Android Context and a PlayerConfig. Each is read from
 * its st.a_2 on every get() call, context first and config second.
 */
package com.bitmovin.player.core;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

public final class PlayerHostFactory implements vh.b_2<DefaultPlayerEnvironment> {
    private final st.a_2<Context> context;
    private final st.a_2<PlayerConfig> config;

    public PlayerHostFactory(st.a_2<Context> context, st.a_2<PlayerConfig> config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public DefaultPlayerEnvironment get() {
        return create(this.context.get(), this.config.get());
    }

    public static PlayerHostFactory create(st.a_2<Context> context, st.a_2<PlayerConfig> config) {
        return new PlayerHostFactory(context, config);
    }

    /**
     * Creates a new DefaultPlayerEnvironment per call, with no checks on either argument.
     */
    public static DefaultPlayerEnvironment create(Context context, PlayerConfig config) {
        return new DefaultPlayerEnvironment(context, config);
    }
}
