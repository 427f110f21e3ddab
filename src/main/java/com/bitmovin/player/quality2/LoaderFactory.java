/*
 * Dagger factory for AudioQualityUpdater. get() takes a name, a SourceStore3 and a TrackIdMapper
 * from three providers and hands them to newInstance. create() wraps the providers in a factory
 * for injection.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.audio.TrackIdMapper;
import com.bitmovin.player.state.SourceStore3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoaderFactory implements Factory<AudioQualityUpdater> {

   private final Provider<String> nameProvider;
   private final Provider<SourceStore3> configProvider;
   private final Provider<TrackIdMapper> sourceProvider;


   public LoaderFactory(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<TrackIdMapper> sourceProvider) {
      this.nameProvider = nameProvider;
      this.configProvider = configProvider;
      this.sourceProvider = sourceProvider;
   }

   @Override
   public AudioQualityUpdater get() {
      // The three providers are queried in constructor order (name, store, mapper), once per call,
      // and nothing is cached between calls.
      return newInstance(this.nameProvider.get(), this.configProvider.get(), this.sourceProvider.get());
   }

   public static LoaderFactory create(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<TrackIdMapper> sourceProvider) {
      return new LoaderFactory(nameProvider, configProvider, sourceProvider);
   }

   /**
    * Builds the updater directly, so code outside injection can create one when it already holds
    * the three dependencies.
    */
   public static AudioQualityUpdater newInstance(String name, SourceStore3 sourceStore, TrackIdMapper trackIdMapper) {
      return new AudioQualityUpdater(name, sourceStore, trackIdMapper);
   }
}
