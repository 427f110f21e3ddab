/*
 * Returns the AdViewGroupContainer held by a SessionStateProvider, read through getSessionState()
 * on each get(). The SessionStateProvider is taken directly rather than through an st.a_2, so it
 * stays fixed from construction.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.ads2.AdViewGroupContainer;

public final class ConfigProvider implements vh.b_2<AdViewGroupContainer> {
  private final SessionStateProvider sessionStateProvider;

  public ConfigProvider(SessionStateProvider sessionStateProvider) {
    this.sessionStateProvider = sessionStateProvider;
  }

  public static AdViewGroupContainer provide(SessionStateProvider sessionStateProvider) {
    return sessionStateProvider.getSessionState();
  }

  @Override
  public AdViewGroupContainer get() {
    return provide(sessionStateProvider);
  }

  public static ConfigProvider create(SessionStateProvider sessionStateProvider) {
    return new ConfigProvider(sessionStateProvider);
  }
}
