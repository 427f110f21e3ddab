/*
 * Supplies a new ContentPlaybackEventEmitter on each get(), wrapping whatever PlayerEventEmitter
 * its single provider returns at that moment. create and createInstance give the same result
 * without an existing factory.
 */
package com.bitmovin.player.ads2;

import com.bitmovin.player.events.PlayerEventEmitter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdTagFactory implements Factory<ContentPlaybackEventEmitter> {
  private final Provider<PlayerEventEmitter> eventProvider;

  public AdTagFactory(Provider<PlayerEventEmitter> eventProvider) {
    this.eventProvider = eventProvider;
  }

  @Override
  public ContentPlaybackEventEmitter get() {
    return createInstance(eventProvider.get());
  }

  public static AdTagFactory create(Provider<PlayerEventEmitter> eventProvider) {
    return new AdTagFactory(eventProvider);
  }

  public static ContentPlaybackEventEmitter createInstance(PlayerEventEmitter eventProvider) {
    return new ContentPlaybackEventEmitter(eventProvider);
  }
}
