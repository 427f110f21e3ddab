/*
 * Provides h_2 values from LoaderModule.factory.create(), called on every get() and passed through
 * vh.d_2.d; create() hands back one shared, fieldless instance held by Holder.
 */
package com.bitmovin.player.di3;

import m6.h_2;

public final class NetworkProvider implements vh.b_2<h_2> {
  public static NetworkProvider create() {
    return Holder.getInstance();
  }

  public static h_2 provide() {
    return vh.d_2.d(LoaderModule.factory.create());
  }

  @Override
  public h_2 get() {
    return provide();
  }

  public static final class Holder {
    private static final NetworkProvider instance = new NetworkProvider();

    public static NetworkProvider getInstance() {
      return instance;
    }
  }
}
