/*
 * Dagger factory for DownloadQualityListener. get() reads a name, a SourceStore3 and a
 * SourceEmitter from its providers and passes them to newInstance, which calls the constructor.
 * create() wraps the three providers in a factory.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.state.SourceStore3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<DownloadQualityListener> {

   private final Provider<String> nameProvider;
   private final Provider<SourceStore3> configProvider;
   private final Provider<SourceEmitter> trackProvider;


   public ManagerFactory(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<SourceEmitter> trackProvider) {
      this.nameProvider = nameProvider;
      this.configProvider = configProvider;
      this.trackProvider = trackProvider;
   }

   @Override
   public DownloadQualityListener get() {
      // The trackProvider field supplies the SourceEmitter and is passed third. The field names do
      // not describe the types they hold. Each call builds a separate listener.
      return newInstance(this.nameProvider.get(), this.configProvider.get(), this.trackProvider.get());
   }

   public static ManagerFactory create(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<SourceEmitter> trackProvider) {
      return new ManagerFactory(nameProvider, configProvider, trackProvider);
   }

   public static DownloadQualityListener newInstance(String name, SourceStore3 sourceStore, SourceEmitter sourceEmitter) {
      return new DownloadQualityListener(name, sourceStore, sourceEmitter);
   }
}
