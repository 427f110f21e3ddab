/*
 * Dagger factory for PlaybackQualityTranslator. Each get() pulls one instance from each of five
 * providers and passes them to newInstance, which calls the constructor. create() wraps providers
 * in a factory. newInstance builds a translator directly from ready objects. The factory holds no
 * other state.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<PlaybackQualityTranslator> {

   /**
    * Field names do not match the types they provide, so match fields to constructor arguments by
    * type, not by name.
    */
   private final Provider<SourceStore> sessionProvider;
   private final Provider<CoroutineScopeProvider> contextProvider;
   private final Provider<PlayerEngine> settingsProvider;
   private final Provider<PlaybackStateStore> deviceProvider;
   private final Provider<PlayerEventEmitter> playbackProvider;


   /**
    * Parameters come in a different order from the field declarations. Each one is assigned by
    * name, so the field order does not matter, but callers must follow this parameter order.
    */
   public ControllerFactory(Provider<CoroutineScopeProvider> contextProvider, Provider<PlaybackStateStore> deviceProvider, Provider<SourceStore> sessionProvider, Provider<PlayerEventEmitter> playbackProvider, Provider<PlayerEngine> settingsProvider) {
      this.contextProvider = contextProvider;
      this.deviceProvider = deviceProvider;
      this.sessionProvider = sessionProvider;
      this.playbackProvider = playbackProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public PlaybackQualityTranslator get() {
      // Arguments are listed in newInstance's parameter order: scope provider, state store, source
      // store, emitter, engine. Reordering them would hand a value to the wrong parameter, or fail
      // to compile where the types differ.
      return newInstance(this.contextProvider.get(), this.deviceProvider.get(), this.sessionProvider.get(), this.playbackProvider.get(), this.settingsProvider.get());
   }

   public static ControllerFactory create(Provider<CoroutineScopeProvider> contextProvider, Provider<PlaybackStateStore> deviceProvider, Provider<SourceStore> sessionProvider, Provider<PlayerEventEmitter> playbackProvider, Provider<PlayerEngine> settingsProvider) {
      return new ControllerFactory(contextProvider, deviceProvider, sessionProvider, playbackProvider, settingsProvider);
   }

   public static PlaybackQualityTranslator newInstance(CoroutineScopeProvider scopeProvider, PlaybackStateStore playbackStateStore, SourceStore sourceStore, PlayerEventEmitter eventEmitter, PlayerEngine engine) {
      return new PlaybackQualityTranslator(scopeProvider, playbackStateStore, sourceStore, eventEmitter, engine);
   }
}
