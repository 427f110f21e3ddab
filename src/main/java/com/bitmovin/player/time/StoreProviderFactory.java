/*
 * Supplies CastTimeTracker objects for Dagger: get() takes a CastPlayer2 from its provider and
 * passes it to newInstance, which constructs a new tracker on each call. create() only wraps the
 * provider.
 */
package com.bitmovin.player.time;

import com.bitmovin.player.cast.CastPlayer2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreProviderFactory implements Factory<CastTimeTracker> {
  private final Provider<CastPlayer2> contextProvider;

  public StoreProviderFactory(Provider<CastPlayer2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CastTimeTracker get() {
    return newInstance(contextProvider.get());
  }

  public static StoreProviderFactory create(Provider<CastPlayer2> contextProvider) {
    return new StoreProviderFactory(contextProvider);
  }

  public static CastTimeTracker newInstance(CastPlayer2 context) {
    return new CastTimeTracker(context);
  }
}
