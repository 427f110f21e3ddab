/*
 * Supplies SeekController objects for Dagger: get() takes a PlaybackStateStore from its provider
 * and passes it to newInstance. newInstance constructs a new SeekController on each call, so
 * nothing is cached here.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.state.PlaybackStateStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockFactory implements Factory<SeekController> {
  private final Provider<PlaybackStateStore> networkProvider;

  public ClockFactory(Provider<PlaybackStateStore> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public SeekController get() {
    return newInstance(networkProvider.get());
  }

  public static ClockFactory create(Provider<PlaybackStateStore> networkProvider) {
    return new ClockFactory(networkProvider);
  }

  public static SeekController newInstance(PlaybackStateStore network) {
    return new SeekController(network);
  }
}
