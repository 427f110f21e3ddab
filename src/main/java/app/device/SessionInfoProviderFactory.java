/*
 * Dagger factory for DeviceInfo that needs no inputs, so one shared factory serves every caller,
 * yet each get() builds a new DeviceInfo.
 */
package app.device;

import dagger.internal.Factory;

public final class SessionInfoProviderFactory implements Factory<DeviceInfo> {
  public static SessionInfoProviderFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public DeviceInfo get() {
    return provide();
  }

  public static DeviceInfo provide() {
    return new DeviceInfo();
  }

  // Holds the shared factory instance.
  public static final class SingletonHolder {
    /**
     * Set up on first use of the holder class; JVM class loading makes this thread-safe.
     */
    public static final SessionInfoProviderFactory INSTANCE = new SessionInfoProviderFactory();

    public static SessionInfoProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
