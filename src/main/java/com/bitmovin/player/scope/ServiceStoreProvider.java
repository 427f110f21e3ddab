/*
 * Supplies SystemTimeSource objects built with the no-argument constructor; only the provider is
 * shared, through SingletonHolder.getInstance, and each get() or create() call returns a new
 * SystemTimeSource.
 */
package com.bitmovin.player.scope;

public final class ServiceStoreProvider implements vh.b_2<SystemTimeSource> {
  @Override
  public SystemTimeSource get() {
    return create();
  }

  public static ServiceStoreProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static SystemTimeSource create() {
    return new SystemTimeSource();
  }

  public static final class SingletonHolder {
    private static final ServiceStoreProvider instance = new ServiceStoreProvider();

    public static ServiceStoreProvider getInstance() {
      return instance;
    }
  }
}
