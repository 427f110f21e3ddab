package app.network;

import app.util2.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockProvider implements Factory<Clock> {
  @Override
  public Clock get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  /**
   * Needs only the module; get always throws, so callers use this.
   */
  public static Clock provide(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideClock());
  }
}
