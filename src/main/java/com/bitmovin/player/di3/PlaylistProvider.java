/*
 * Provides a Scheduler of MetadataHolder from ScheduleModule.factory.createPlaylist(), called
 * fresh on each get() and passed through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.metadata.MetadataHolder;
import com.bitmovin.player.scope.Scheduler;

public final class PlaylistProvider implements vh.b_2<Scheduler<MetadataHolder>> {
  public static PlaylistProvider create() {
    return Holder.getInstance();
  }

  public static Scheduler<MetadataHolder> provide() {
    return vh.d_2.d(ScheduleModule.factory.createPlaylist());
  }

  @Override
  public Scheduler<MetadataHolder> get() {
    return provide();
  }

  /**
   * Holder's static field is built when the class first loads, so create() always returns the same
   * fieldless instance.
   */
  public static final class Holder {
    private static final PlaylistProvider instance = new PlaylistProvider();

    public static PlaylistProvider getInstance() {
      return instance;
    }
  }
}
