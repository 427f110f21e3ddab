/*
 * Dagger factory for SourceTrackSelection: each get() reads a name string and a SourceStore3 from
 * its two providers and constructs a new selection. create() wraps the providers, and newInstance
 * builds from plain values.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.state.SourceStore3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemFactory implements Factory<SourceTrackSelection> {

   private final Provider<String> nameProvider;
   private final Provider<SourceStore3> configProvider;


   public ItemFactory(Provider<String> nameProvider, Provider<SourceStore3> configProvider) {
      this.nameProvider = nameProvider;
      this.configProvider = configProvider;
   }

   @Override
   public SourceTrackSelection get() {
      // Both providers are queried on every call, so each SourceTrackSelection gets whatever name
      // and store they return at that time.
      return newInstance(this.nameProvider.get(), this.configProvider.get());
   }

   public static ItemFactory create(Provider<String> nameProvider, Provider<SourceStore3> configProvider) {
      return new ItemFactory(nameProvider, configProvider);
   }

   public static SourceTrackSelection newInstance(String name, SourceStore3 sourceStore) {
      return new SourceTrackSelection(name, sourceStore);
   }
}
