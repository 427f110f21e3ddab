package com.bitmovin.player.di3;

import com.google.android.exoplayer2.source.dash.b_2;

/**
 * Stateless, so create() shares one lazily built instance. Every get() still calls
 * DashModule.Companion.createDashSource() again.
 */
public final class DashSourceProvider implements vh.b_2<b_2> {
  public static DashSourceProvider create() {
    return Holder.getInstance();
  }

  public static b_2 provide() {
    return vh.d_2.d(DashModule.Companion.createDashSource());
  }

  @Override
  public b_2 get() {
    return provide();
  }

  public static final class Holder {
    private static final DashSourceProvider instance = new DashSourceProvider();

    public static DashSourceProvider getInstance() {
      return instance;
    }
  }
}
