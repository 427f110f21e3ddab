/*
 * Provides DefaultScheduledAdItemManager objects with no dependencies. The factory itself is one
 * shared instance from SingletonHolder, but each get() or create() makes a new manager.
 */
package com.bitmovin.player.ads2;

import dagger.internal.Factory;

public final class AdRequestFactory implements Factory<DefaultScheduledAdItemManager> {
  public static AdRequestFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DefaultScheduledAdItemManager create() {
    return new DefaultScheduledAdItemManager();
  }

  @Override
  public DefaultScheduledAdItemManager get() {
    return create();
  }

  public static final class SingletonHolder {
    private static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static AdRequestFactory getInstance() {
      return INSTANCE;
    }
  }
}
