/*
 * Builds one EventSchedule of MetadataHolder from three Scheduler providers. Each provider is
 * resolved on every get(), the three schedulers are passed to ScheduleModule.factory.create, and
 * the result goes through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.metadata.MetadataHolder;
import com.bitmovin.player.scope.EventSchedule;
import com.bitmovin.player.scope.Scheduler;

public final class CompositeQueueProvider implements vh.b_2<EventSchedule<MetadataHolder>> {
  private final st.a_2<Scheduler<MetadataHolder>> queueProvider;

  private final st.a_2<Scheduler<MetadataHolder>> historyProvider;

  private final st.a_2<Scheduler<MetadataHolder>> playlistProvider;

  public CompositeQueueProvider(st.a_2<Scheduler<MetadataHolder>> queueProvider,
      st.a_2<Scheduler<MetadataHolder>> historyProvider,
      st.a_2<Scheduler<MetadataHolder>> playlistProvider) {
    this.queueProvider = queueProvider;
    this.historyProvider = historyProvider;
    this.playlistProvider = playlistProvider;
  }

  @Override
  public EventSchedule<MetadataHolder> get() {
    // The schedulers are resolved in the order queue, history, playlist and handed on in that
    // order. All three share one type, so swapping constructor arguments would swap their roles in
    // the factory call without any compile error.
    return provide(queueProvider.get(), historyProvider.get(), playlistProvider.get());
  }

  public static CompositeQueueProvider create(st.a_2<Scheduler<MetadataHolder>> queueProvider,
      st.a_2<Scheduler<MetadataHolder>> historyProvider,
      st.a_2<Scheduler<MetadataHolder>> playlistProvider) {
    return new CompositeQueueProvider(queueProvider, historyProvider, playlistProvider);
  }

  public static EventSchedule<MetadataHolder> provide(Scheduler<MetadataHolder> queue,
      Scheduler<MetadataHolder> history, Scheduler<MetadataHolder> playlist) {
    return vh.d_2.d(ScheduleModule.factory.create(queue, history, playlist));
  }
}
