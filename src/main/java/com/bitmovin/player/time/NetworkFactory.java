/*
 * Supplies DefaultLivePlaybackInfo objects for Dagger from the playback state store, the
 * SourceStore and the player engine. get() resolves the three providers and passes them to
 * newInstance, which constructs a new object on each call; create() only wraps the providers.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkFactory implements Factory<DefaultLivePlaybackInfo> {
  private final Provider<PlaybackStateStore> networkProvider;

  private final Provider<SourceStore> sourceProvider;

  private final Provider<PlayerEngine> trackProvider;

  public NetworkFactory(Provider<PlaybackStateStore> networkProvider,
      Provider<SourceStore> sourceProvider, Provider<PlayerEngine> trackProvider) {
    this.networkProvider = networkProvider;
    this.sourceProvider = sourceProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public DefaultLivePlaybackInfo get() {
    // Nothing is resolved before this call, so creating the factory does not itself obtain any of
    // the three dependencies.
    return newInstance(networkProvider.get(), sourceProvider.get(), trackProvider.get());
  }

  public static NetworkFactory create(Provider<PlaybackStateStore> networkProvider,
      Provider<SourceStore> sourceProvider, Provider<PlayerEngine> trackProvider) {
    return new NetworkFactory(networkProvider, sourceProvider, trackProvider);
  }

  public static DefaultLivePlaybackInfo newInstance(PlaybackStateStore network,
      SourceStore sourceProvider, PlayerEngine trackProvider) {
    return new DefaultLivePlaybackInfo(network, sourceProvider, trackProvider);
  }
}
