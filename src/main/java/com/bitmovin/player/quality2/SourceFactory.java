/*
 * Dagger factory for TrackChangeObserver. get() reads a name, a SourceStore3, a
 * TrackSelectionCallback and a PlayerEngine from four providers and constructs a new observer.
 * create() wraps the providers, and newInstance builds from ready values.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.SourceStore3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SourceFactory implements Factory<TrackChangeObserver> {

   private final Provider<String> nameProvider;
   private final Provider<PlayerEngine> settingsProvider;
   private final Provider<SourceStore3> configProvider;
   private final Provider<TrackSelectionCallback> listProvider;


   /**
    * The engine provider comes last in the parameters but second among the fields. Assignment is
    * by name, so callers must follow this order.
    */
   public SourceFactory(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<TrackSelectionCallback> listProvider, Provider<PlayerEngine> settingsProvider) {
      this.nameProvider = nameProvider;
      this.configProvider = configProvider;
      this.listProvider = listProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public TrackChangeObserver get() {
      // listProvider supplies the TrackSelectionCallback, and settingsProvider the PlayerEngine.
      // Both are fetched on every call, so every observer may get fresh instances if the providers
      // are unscoped.
      return newInstance(this.nameProvider.get(), this.configProvider.get(), this.listProvider.get(), this.settingsProvider.get());
   }

   public static SourceFactory create(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<TrackSelectionCallback> listProvider, Provider<PlayerEngine> settingsProvider) {
      return new SourceFactory(nameProvider, configProvider, listProvider, settingsProvider);
   }

   public static TrackChangeObserver newInstance(String name, SourceStore3 sourceStore, TrackSelectionCallback callback, PlayerEngine engine) {
      return new TrackChangeObserver(name, sourceStore, callback, engine);
   }
}
