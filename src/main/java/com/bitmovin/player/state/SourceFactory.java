/*
 * Builds a new PlaybackStoreImpl each time get is called, calling get on the st.a_2 instances
 * passed to the constructor or to create for a PlayerStateHolder and a PlayerState2. newInstance
 * performs the construction without the sources, for callers that already hold both objects.
 */
package com.bitmovin.player.state;

public final class SourceFactory implements vh.b_2<PlaybackStoreImpl> {
    private final st.a_2<PlayerStateHolder> playerStateHolderProvider;
    private final st.a_2<PlayerState2> playerState2Provider;

    public SourceFactory(st.a_2<PlayerStateHolder> provider, st.a_2<PlayerState2> provider2) {
        this.playerStateHolderProvider = provider;
        this.playerState2Provider = provider2;
    }

    @Override
    public PlaybackStoreImpl get() {
        return newInstance(this.playerStateHolderProvider.get(), this.playerState2Provider.get());
    }

    public static SourceFactory create(st.a_2<PlayerStateHolder> provider, st.a_2<PlayerState2> provider2) {
        return new SourceFactory(provider, provider2);
    }

    public static PlaybackStoreImpl newInstance(PlayerStateHolder playerStateHolder, PlayerState2 playerState2) {
        return new PlaybackStoreImpl(playerStateHolder, playerState2);
    }
}
