/*
 * Constructs PlaybackController objects from a coroutine scope provider, the playback state store,
 * the event emitter, two PlaybackService values and a PlaybackTimeTranslator2. get() pulls each
 * value from its provider in that order and passes them through the static create to the
 * constructor. The factory stores nothing besides the providers.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;
import com.bitmovin.player.time.PlaybackTimeTranslator2;

import provider.Provider;

public final class QueueFactory implements injection.Factory<PlaybackController> {
  private final Provider<CoroutineScopeProvider> renderProvider;
  private final Provider<PlaybackStateStore> configProvider;
  private final Provider<PlayerEventEmitter> contextProvider;
  /**
   * First of two providers of the same PlaybackService type. It fills the fourth constructor
   * argument and secondProvider fills the fifth, matched purely by position.
   */
  private final Provider<PlaybackService> firstProvider;
  private final Provider<PlaybackService> secondProvider;
  private final Provider<PlaybackTimeTranslator2> sessionProvider;
  
  public QueueFactory(Provider<CoroutineScopeProvider> renderProvider,
      Provider<PlaybackStateStore> configProvider, Provider<PlayerEventEmitter> contextProvider,
      Provider<PlaybackService> firstProvider, Provider<PlaybackService> secondProvider,
      Provider<PlaybackTimeTranslator2> sessionProvider) {
    this.renderProvider = renderProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.sessionProvider = sessionProvider;
  }
  
  @Override
  public PlaybackController get() {
    // firstProvider and secondProvider share a type, so swapping them here or in create would
    // still compile and would give the constructor its two services in the other order. Keep both
    // positions matched.
    return create(renderProvider.get(), configProvider.get(), contextProvider.get(), firstProvider.get(), secondProvider.get(), sessionProvider.get());
  }
  
  public static QueueFactory create(Provider<CoroutineScopeProvider> renderProvider,
      Provider<PlaybackStateStore> configProvider, Provider<PlayerEventEmitter> contextProvider,
      Provider<PlaybackService> firstProvider, Provider<PlaybackService> secondProvider,
      Provider<PlaybackTimeTranslator2> sessionProvider) {
    return new QueueFactory(renderProvider, configProvider, contextProvider, firstProvider, secondProvider, sessionProvider);
  }
  
  public static PlaybackController create(CoroutineScopeProvider coroutineScopeProvider,
      PlaybackStateStore playbackStateStore, PlayerEventEmitter emitter,
      PlaybackService playbackService, PlaybackService playbackService2,
      PlaybackTimeTranslator2 playbackTimeTranslator) {
    return new PlaybackController(coroutineScopeProvider, playbackStateStore, emitter, playbackService, playbackService2, playbackTimeTranslator);
  }
}
