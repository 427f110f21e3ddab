/*
 * Dagger factory for PlayerConfig: get() builds a new config from whatever PlayerEnvironment its
 * provider returns at that moment.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.core.PlayerEnvironment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<PlayerConfig> {

   private final Provider<PlayerEnvironment> sourceProvider;


   public ConfigFactory(Provider<PlayerEnvironment> sourceProvider) {
      this.sourceProvider = sourceProvider;
   }

   @Override
   public PlayerConfig get() {
      // The argument is a PlayerEnvironment, so this calls the create(PlayerEnvironment) overload,
      // not the factory-building one.
      return create(this.sourceProvider.get());
   }

   public static ConfigFactory create(Provider<PlayerEnvironment> sourceProvider) {
      return new ConfigFactory(sourceProvider);
   }

   public static PlayerConfig create(PlayerEnvironment environment) {
      return new PlayerConfig(environment);
   }
}
