/*
 * Produces a Scheduler of MetadataHolder from ScheduleModule.factory.createHistory(), called anew
 * on every get() and passed through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.metadata.MetadataHolder;
import com.bitmovin.player.scope.Scheduler;

public final class HistoryProvider implements vh.b_2<Scheduler<MetadataHolder>> {
  public static HistoryProvider create() {
    return Holder.getInstance();
  }

  public static Scheduler<MetadataHolder> provide() {
    return vh.d_2.d(ScheduleModule.factory.createHistory());
  }

  @Override
  public Scheduler<MetadataHolder> get() {
    return provide();
  }

  /**
   * The provider holds no fields, so create() returns one shared instance, built when Holder is
   * first loaded.
   */
  public static final class Holder {
    private static final HistoryProvider instance = new HistoryProvider();

    public static HistoryProvider getInstance() {
      return instance;
    }
  }
}
