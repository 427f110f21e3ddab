/*
 * Supplies DefaultCoroutineScopeProvider objects; getInstance returns the single provider held by
 * SingletonHolder, created once when that nested class initialises, while get() and create()
 * construct a new DefaultCoroutineScopeProvider per call.
 */
package com.bitmovin.player.scope;

public final class ServiceRegistryProvider implements vh.b_2<DefaultCoroutineScopeProvider> {
  @Override
  public DefaultCoroutineScopeProvider get() {
    return create();
  }

  public static ServiceRegistryProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DefaultCoroutineScopeProvider create() {
    return new DefaultCoroutineScopeProvider();
  }

  public static final class SingletonHolder {
    private static final ServiceRegistryProvider instance = new ServiceRegistryProvider();

    public static ServiceRegistryProvider getInstance() {
      return instance;
    }
  }
}
