/*
 * Builds a new PlayerStore each time get is called, from a Store and a PlayerStore2 taken from the
 * two st.a_2 instances given at construction. create wraps the two sources, and newInstance, which
 * get delegates to, builds directly.
 */
package com.bitmovin.player.state;

public final class ComponentFactory implements vh.b_2<PlayerStore> {
    private final st.a_2<Store> storeProvider;
    private final st.a_2<PlayerStore2> playerStore2Provider;

    public ComponentFactory(st.a_2<Store> provider, st.a_2<PlayerStore2> provider2) {
        this.storeProvider = provider;
        this.playerStore2Provider = provider2;
    }

    @Override
    public PlayerStore get() {
        return newInstance(this.storeProvider.get(), this.playerStore2Provider.get());
    }

    public static ComponentFactory create(st.a_2<Store> provider, st.a_2<PlayerStore2> provider2) {
        return new ComponentFactory(provider, provider2);
    }

    public static PlayerStore newInstance(Store store, PlayerStore2 playerStore2) {
        return new PlayerStore(store, playerStore2);
    }
}
