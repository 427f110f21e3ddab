/*
 * Builds a PlaybackService by resolving a CastPlayer and a LowLatencyController on each get(). It
 * combines them through PlaybackServiceModule.Companion.attachTimeService, and the result goes
 * through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.core.CastPlayer;
import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.time.LowLatencyController;

public final class PlaybackSourceProvider implements vh.b_2<PlaybackService> {
  private final st.a_2<CastPlayer> castPlayerProvider;

  private final st.a_2<LowLatencyController> lowLatencyProvider;

  public PlaybackSourceProvider(st.a_2<CastPlayer> castPlayerProvider,
      st.a_2<LowLatencyController> lowLatencyProvider) {
    this.castPlayerProvider = castPlayerProvider;
    this.lowLatencyProvider = lowLatencyProvider;
  }

  @Override
  public PlaybackService get() {
    // The cast player is resolved before the low-latency controller, so any side effects of the
    // two providers' get() calls happen in that order, on every call.
    return provide(castPlayerProvider.get(), lowLatencyProvider.get());
  }

  public static PlaybackSourceProvider create(st.a_2<CastPlayer> castPlayerProvider,
      st.a_2<LowLatencyController> lowLatencyProvider) {
    return new PlaybackSourceProvider(castPlayerProvider, lowLatencyProvider);
  }

  public static PlaybackService provide(CastPlayer castPlayer,
      LowLatencyController lowLatencyController) {
    return vh.d_2.d(PlaybackServiceModule.Companion.attachTimeService(castPlayer, lowLatencyController));
  }
}
