package app.network;

import app.util2.Clock;

import app.landerix.Factory;
import app.landerix.Providers;

public final class StorageProvider implements Factory<Clock> {
  @Override
  public Clock get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  /**
   * Needs only the module; get always throws, so callers use this.
   */
  public static Clock provide(ConfigStore m_Singleton) {
    return Providers.checkNotNull(m_Singleton.provideClock());
  }
}
