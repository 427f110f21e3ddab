/*
 * Produces DefaultSourceRegistry objects from three providers. get() resolves the event emitter,
 * the playback state store and the playlist config, then passes them to the static create, which
 * constructs a new registry on each call.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.state.PlaybackStateStore;

import provider.Provider;

public final class ConfigFactory implements injection.Factory<DefaultSourceRegistry> {
  private final Provider<PlayerEventEmitter> contextProvider;
  
  private final Provider<PlaybackStateStore> configProvider;
  
  /**
   * Supplies the PlaylistConfig, the third constructor argument. The provider is asked again on
   * every get(), so each new registry gets whatever it returns at that moment.
   */
  private final Provider<PlaylistConfig> playlistProvider;
  
  public ConfigFactory(Provider<PlayerEventEmitter> contextProvider,
      Provider<PlaybackStateStore> configProvider, Provider<PlaylistConfig> playlistProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.playlistProvider = playlistProvider;
  }
  
  @Override
  public DefaultSourceRegistry get() {
    return create(contextProvider.get(), configProvider.get(), playlistProvider.get());
  }
  
  public static ConfigFactory create(Provider<PlayerEventEmitter> contextProvider,
      Provider<PlaybackStateStore> configProvider, Provider<PlaylistConfig> playlistProvider) {
    return new ConfigFactory(contextProvider, configProvider, playlistProvider);
  }
  
  public static DefaultSourceRegistry create(PlayerEventEmitter emitter,
      PlaybackStateStore playbackStateStore, PlaylistConfig config) {
    return new DefaultSourceRegistry(emitter, playbackStateStore, config);
  }
}
