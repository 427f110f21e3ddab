/*
 * Builds a ReadingPeriodAnalyticsListener around a b2_2 value. Each get() asks the stored provider
 * for that value anew and passes it to newInstance, so every call yields a separate listener.
 */
package com.bitmovin.player.analytics;

import com.google.android.exoplayer2.analytics.b2_2;

public final class PlayerAnalyticsFactory implements vh.b_2<ReadingPeriodAnalyticsListener> {
  private final st.a_2<b2_2> provider;

  public PlayerAnalyticsFactory(st.a_2<b2_2> provider) {
    this.provider = provider;
  }

  @Override
  public ReadingPeriodAnalyticsListener get() {
    return newInstance(provider.get());
  }

  public static PlayerAnalyticsFactory create(st.a_2<b2_2> provider) {
    return new PlayerAnalyticsFactory(provider);
  }

  public static ReadingPeriodAnalyticsListener newInstance(b2_2 player) {
    return new ReadingPeriodAnalyticsListener(player);
  }
}
