/*
 * Assembles a PlaylistManager from seven dependencies: the event emitter, the Android Context, the
 * PlayerConfig, the SourceStore, the track selector, the track-parameter source and the
 * PlayerEngine. get() asks each provider once, in that order, and passes the results to the static
 * create, which calls the PlaylistManager constructor. The factory keeps no state besides the
 * providers. PlayerFactory takes a provider of the PlaylistManager type built here.
 */
package com.bitmovin.player.core;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.bitmovin.player.trackselection.TrackParametersProvider;

import provider.Provider;

public final class CoreFactory implements injection.Factory<PlaylistManager> {
  private final Provider<PlayerEventEmitter> storeProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PlayerConfig> configProvider;
  private final Provider<SourceStore> handlerProvider;
  private final Provider<BitmovinTrackSelector> playbackProvider;
  private final Provider<TrackParametersProvider> networkProvider;
  private final Provider<PlayerEngine> sessionProvider;
  
  public CoreFactory(Provider<PlayerEventEmitter> storeProvider, Provider<Context> contextProvider,
      Provider<PlayerConfig> configProvider, Provider<SourceStore> handlerProvider,
      Provider<BitmovinTrackSelector> playbackProvider,
      Provider<TrackParametersProvider> networkProvider, Provider<PlayerEngine> sessionProvider) {
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.handlerProvider = handlerProvider;
    this.playbackProvider = playbackProvider;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
  }
  
  @Override
  public PlaylistManager get() {
    // The argument order must follow the PlaylistManager constructor. The seven types differ, so
    // swapping two arguments fails to compile unless one type is assignable to the other.
    return create(storeProvider.get(), contextProvider.get(), configProvider.get(), handlerProvider.get(), playbackProvider.get(), networkProvider.get(), sessionProvider.get());
  }
  
  public static CoreFactory create(Provider<PlayerEventEmitter> storeProvider,
      Provider<Context> contextProvider, Provider<PlayerConfig> configProvider,
      Provider<SourceStore> handlerProvider, Provider<BitmovinTrackSelector> playbackProvider,
      Provider<TrackParametersProvider> networkProvider, Provider<PlayerEngine> sessionProvider) {
    return new CoreFactory(storeProvider, contextProvider, configProvider, handlerProvider, playbackProvider, networkProvider, sessionProvider);
  }
  
  /**
   * Builds from ready instances. get() delegates here, so both routes construct the manager the
   * same way.
   */
  public static PlaylistManager create(PlayerEventEmitter emitter, Context context,
      PlayerConfig config, SourceStore sourceStore, BitmovinTrackSelector trackSelector,
      TrackParametersProvider trackParametersProvider, PlayerEngine playerEngine) {
    return new PlaylistManager(emitter, context, config, sourceStore, trackSelector, trackParametersProvider, playerEngine);
  }
}
