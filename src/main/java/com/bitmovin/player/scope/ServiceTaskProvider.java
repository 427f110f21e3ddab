/*
 * Creates ComponentFactory objects with no arguments; getInstance always hands back the one
 * provider stored in SingletonHolder, whereas get() and create() build a new ComponentFactory on
 * each call.
 */
package com.bitmovin.player.scope;

public final class ServiceTaskProvider implements vh.b_2<ComponentFactory> {
  @Override
  public ComponentFactory get() {
    return create();
  }

  public static ServiceTaskProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static ComponentFactory create() {
    return new ComponentFactory();
  }

  public static final class SingletonHolder {
    private static final ServiceTaskProvider instance = new ServiceTaskProvider();

    public static ServiceTaskProvider getInstance() {
      return instance;
    }
  }
}
