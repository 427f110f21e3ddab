/*
 * Builds a FrameRateTracker from a PlayerEngine and a Clock; going by type, adapterProvider
 * supplies the engine and bufferProvider the clock, and get() constructs a new tracker on every
 * call.
 */
package com.bitmovin.player.quality;

import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.Clock;

public final class SourceAdapterFactory implements vh.b_2<FrameRateTracker> {
  private final st.a_2<PlayerEngine> adapterProvider;

  private final st.a_2<Clock> bufferProvider;

  public SourceAdapterFactory(st.a_2<PlayerEngine> adapterProvider,
      st.a_2<Clock> bufferProvider) {
    this.adapterProvider = adapterProvider;
    this.bufferProvider = bufferProvider;
  }

  @Override
  public FrameRateTracker get() {
    // Both holders are read once per call, the engine first.
    return newInstance(adapterProvider.get(), bufferProvider.get());
  }

  public static SourceAdapterFactory create(st.a_2<PlayerEngine> adapterProvider,
      st.a_2<Clock> bufferProvider) {
    return new SourceAdapterFactory(adapterProvider, bufferProvider);
  }

  public static FrameRateTracker newInstance(PlayerEngine exoPlayer, Clock clock) {
    return new FrameRateTracker(exoPlayer, clock);
  }
}
