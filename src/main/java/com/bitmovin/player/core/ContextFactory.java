/*
 * Makes PlaylistSourceAccessor objects: on each get() it fetches a PlaybackStateStore and a
 * SourceManager from their providers and passes them, in that order, through the static create to
 * the accessor's constructor.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.state.PlaybackStateStore;

import provider.Provider;

public final class ContextFactory implements injection.Factory<PlaylistSourceAccessor> {
  private final Provider<PlaybackStateStore> configProvider;
  /**
   * Supplies the SourceManager, the accessor's second argument. PlayerFactory also takes a
   * provider of this type.
   */
  private final Provider<SourceManager> dispatchProvider;
  
  public ContextFactory(Provider<PlaybackStateStore> configProvider,
      Provider<SourceManager> dispatchProvider) {
    this.configProvider = configProvider;
    this.dispatchProvider = dispatchProvider;
  }
  
  @Override
  public PlaylistSourceAccessor get() {
    return create(configProvider.get(), dispatchProvider.get());
  }
  
  public static ContextFactory create(Provider<PlaybackStateStore> configProvider,
      Provider<SourceManager> dispatchProvider) {
    return new ContextFactory(configProvider, dispatchProvider);
  }
  
  public static PlaylistSourceAccessor create(PlaybackStateStore playbackStateStore,
      SourceManager sourceManager) {
    return new PlaylistSourceAccessor(playbackStateStore, sourceManager);
  }
}
