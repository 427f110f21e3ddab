/*
 * Hands out HlsAttributeParser objects made with the no-argument constructor; the provider is one
 * shared instance kept in SingletonHolder, but get() and create() each build a new parser.
 */
package com.bitmovin.player.scope;

public final class ServiceProvider implements vh.b_2<HlsAttributeParser> {
  @Override
  public HlsAttributeParser get() {
    return create();
  }

  public static ServiceProvider getInstance() {
    return SingletonHolder.getInstance();
  }

  public static HlsAttributeParser create() {
    return new HlsAttributeParser();
  }

  public static final class SingletonHolder {
    private static final ServiceProvider instance = new ServiceProvider();

    public static ServiceProvider getInstance() {
      return instance;
    }
  }
}
