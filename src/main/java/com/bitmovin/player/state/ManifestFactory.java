/*
 * Builds a new SourceStore each time get is called, calling get on the st.a_2 instances passed to
 * the constructor or to create for a PlaybackStateStore and a SourceStore2. newInstance performs
 * the construction without the sources, for callers that already hold both objects.
 */
package com.bitmovin.player.state;

public final class ManifestFactory implements vh.b_2<SourceStore> {
    private final st.a_2<PlaybackStateStore> playbackStateStoreProvider;
    private final st.a_2<SourceStore2> sourceStore2Provider;

    public ManifestFactory(st.a_2<PlaybackStateStore> provider, st.a_2<SourceStore2> provider2) {
        this.playbackStateStoreProvider = provider;
        this.sourceStore2Provider = provider2;
    }

    @Override
    public SourceStore get() {
        return newInstance(this.playbackStateStoreProvider.get(), this.sourceStore2Provider.get());
    }

    public static ManifestFactory create(st.a_2<PlaybackStateStore> provider, st.a_2<SourceStore2> provider2) {
        return new ManifestFactory(provider, provider2);
    }

    public static SourceStore newInstance(PlaybackStateStore playbackStateStore, SourceStore2 sourceStore2) {
        return new SourceStore(playbackStateStore, sourceStore2);
    }
}
