/*
 * Creates VolumeController objects from a coroutine scope provider, a PlayerStateHolder, the event
 * emitter and the PlayerEngine. get() fetches the four values in that order and forwards them
 * through the static create to the constructor. The factory holds only the providers.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlayerStateHolder;

import provider.Provider;

public final class TrackFactory implements injection.Factory<VolumeController> {
  private final Provider<CoroutineScopeProvider> renderProvider;
  private final Provider<PlayerStateHolder> mediaProvider;
  private final Provider<PlayerEventEmitter> contextProvider;
  /**
   * Supplies the PlayerEngine, the same engine type that CoreFactory and ManagerFactory take.
   * Whether they all receive one shared engine depends on the providers bound to them.
   */
  private final Provider<PlayerEngine> adapterProvider;
  public TrackFactory(Provider<CoroutineScopeProvider> renderProvider,
      Provider<PlayerStateHolder> mediaProvider, Provider<PlayerEventEmitter> contextProvider,
      Provider<PlayerEngine> adapterProvider) {
    this.renderProvider = renderProvider;
    this.mediaProvider = mediaProvider;
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VolumeController get() {
    return create(renderProvider.get(), mediaProvider.get(), contextProvider.get(), adapterProvider.get());
  }

  public static TrackFactory create(Provider<CoroutineScopeProvider> renderProvider,
      Provider<PlayerStateHolder> mediaProvider, Provider<PlayerEventEmitter> contextProvider,
      Provider<PlayerEngine> adapterProvider) {
    return new TrackFactory(renderProvider, mediaProvider, contextProvider, adapterProvider);
  }

  /**
   * Overload for callers that already hold the four instances; it consults no provider.
   */
  public static VolumeController create(CoroutineScopeProvider coroutineScopeProvider,
      PlayerStateHolder playerStateHolder, PlayerEventEmitter emitter,
      PlayerEngine playerEngine) {
    return new VolumeController(coroutineScopeProvider, playerStateHolder, emitter, playerEngine);
  }
}
