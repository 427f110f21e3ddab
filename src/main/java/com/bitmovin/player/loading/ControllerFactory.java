/*
 * Builds a CompositeLoaderFactory from one PlayerEnvironment, which is fetched through
 * stateProvider.get() each time get() runs, so every call yields a new instance.
 */
package com.bitmovin.player.loading;

import com.bitmovin.player.core.PlayerEnvironment;

public final class ControllerFactory implements vh.b_2<CompositeLoaderFactory> {
    private final st.a_2<PlayerEnvironment> stateProvider;

    public ControllerFactory(st.a_2<PlayerEnvironment> stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public CompositeLoaderFactory get() {
        return newInstance(stateProvider.get());
    }

    public static ControllerFactory create(st.a_2<PlayerEnvironment> stateProvider) {
        return new ControllerFactory(stateProvider);
    }

    /**
     * Static path for callers that already hold the environment.
     */
    public static CompositeLoaderFactory newInstance(PlayerEnvironment state) {
        return new CompositeLoaderFactory(state);
    }
}
