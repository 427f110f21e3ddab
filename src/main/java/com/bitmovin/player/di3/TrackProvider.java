/*
 * Resolves both inputs afresh on every get() and hands them to the companion in
 * source-then-emitter order. The result is run through vh.d_2.d before it is returned, and no
 * instance is kept between calls.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.events.EventSource;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.events.SourceEmitter;

/**
 * Builds a SourceEmitter from an EventSource and the PlayerEventEmitter. It uses
 * DashModule.Companion.attachEmitters, from the same companion that DashSourceProvider calls with no
 * arguments.
 */
public final class TrackProvider implements vh.b_2<SourceEmitter> {
  private final st.a_2<EventSource> eventSourceProvider;

  private final st.a_2<PlayerEventEmitter> emitterProvider;

  public TrackProvider(st.a_2<EventSource> eventSourceProvider,
      st.a_2<PlayerEventEmitter> emitterProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.emitterProvider = emitterProvider;
  }

  @Override
  public SourceEmitter get() {
    return provide(eventSourceProvider.get(), emitterProvider.get());
  }

  public static TrackProvider create(st.a_2<EventSource> eventSourceProvider,
      st.a_2<PlayerEventEmitter> emitterProvider) {
    return new TrackProvider(eventSourceProvider, emitterProvider);
  }

  /**
   * Static, so callers already holding both objects can build the emitter without providers; get()
   * delegates here, so any change to how the SourceEmitter is made belongs in this method.
   */
  public static SourceEmitter provide(EventSource eventSource, PlayerEventEmitter eventEmitter) {
    return vh.d_2.d(DashModule.Companion.attachEmitters(eventSource, eventEmitter));
  }
}
