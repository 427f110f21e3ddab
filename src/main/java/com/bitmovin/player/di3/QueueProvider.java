/*
 * Provides a Scheduler of MetadataHolder from the no-argument ScheduleModule.factory.create(),
 * called on every get() and passed through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.metadata.MetadataHolder;
import com.bitmovin.player.scope.Scheduler;

public final class QueueProvider implements vh.b_2<Scheduler<MetadataHolder>> {
  public static QueueProvider create() {
    return Holder.getInstance();
  }

  public static Scheduler<MetadataHolder> provide() {
    return vh.d_2.d(ScheduleModule.factory.create());
  }

  @Override
  public Scheduler<MetadataHolder> get() {
    return provide();
  }

  /**
   * One shared instance is enough because the provider keeps no fields; it is created when Holder
   * first loads.
   */
  public static final class Holder {
    private static final QueueProvider instance = new QueueProvider();

    public static QueueProvider getInstance() {
      return instance;
    }
  }
}
