/*
 * Builds a LiveTimeShifter from a PlaybackStateStore, a SourceStore and a LowLatencyController.
 * Each is taken from its provider when get() runs and passed in that order through the static
 * create to the constructor.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.time.LowLatencyController;

import provider.Provider;

public final class ControllerFactory implements injection.Factory<LiveTimeShifter> {
  private final Provider<PlaybackStateStore> configProvider;
  private final Provider<SourceStore> contextProvider;
  private final Provider<LowLatencyController> sessionProvider;
  /**
   * Keeps the three providers unresolved. Nothing is fetched until get(), so building this factory
   * does not need any of the three dependencies to be ready.
   */
  public ControllerFactory(Provider<PlaybackStateStore> configProvider,
      Provider<SourceStore> contextProvider, Provider<LowLatencyController> sessionProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LiveTimeShifter get() {
    return create(configProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static ControllerFactory create(Provider<PlaybackStateStore> configProvider,
      Provider<SourceStore> contextProvider, Provider<LowLatencyController> sessionProvider) {
    return new ControllerFactory(configProvider, contextProvider, sessionProvider);
  }

  public static LiveTimeShifter create(PlaybackStateStore playbackStateStore,
      SourceStore sourceStore, LowLatencyController lowLatencyController) {
    return new LiveTimeShifter(playbackStateStore, sourceStore, lowLatencyController);
  }
}
