/*
 * Supplies PlayerEventForwarder objects for Dagger: get() reads a String id, a SourceStore3 and a
 * PlayerEngine from their providers. It passes them to newInstance, which constructs a new
 * forwarder on each call.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.state.SourceStore3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<PlayerEventForwarder> {
  private final Provider<String> idProvider;

  private final Provider<SourceStore3> configProvider;

  private final Provider<PlayerEngine> trackProvider;

  public ConfigFactory(Provider<String> idProvider,
      Provider<SourceStore3> configProvider, Provider<PlayerEngine> trackProvider) {
    this.idProvider = idProvider;
    this.configProvider = configProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public PlayerEventForwarder get() {
    // The id comes from a Provider<String>, so it is whatever string that binding yields at the
    // moment get() runs; create() resolves nothing.
    return newInstance(idProvider.get(), configProvider.get(), trackProvider.get());
  }

  public static ConfigFactory create(Provider<String> idProvider,
      Provider<SourceStore3> configProvider, Provider<PlayerEngine> trackProvider) {
    return new ConfigFactory(idProvider, configProvider, trackProvider);
  }

  public static PlayerEventForwarder newInstance(String id, SourceStore3 configProvider,
      PlayerEngine trackProvider) {
    return new PlayerEventForwarder(id, configProvider, trackProvider);
  }
}
