/*
 * The companion's result goes through vh.d_2.d, and nothing is kept besides the config provider,
 * so each get() may yield a different store.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.state.PlayerStore2;

/**
 * Builds PlayerStore2 from PlayerConfig alone through PlayerConfigModule.Companion. The config
 * provider is resolved again on every get().
 */
public final class ViewProvider implements vh.b_2<PlayerStore2> {
  private final st.a_2<PlayerConfig> playerConfigProvider;

  public ViewProvider(st.a_2<PlayerConfig> playerConfigProvider) {
    this.playerConfigProvider = playerConfigProvider;
  }

  @Override
  public PlayerStore2 get() {
    return provideView(playerConfigProvider.get());
  }

  public static ViewProvider create(st.a_2<PlayerConfig> playerConfigProvider) {
    return new ViewProvider(playerConfigProvider);
  }

  /**
   * Static, so a caller with a PlayerConfig at hand can build the PlayerStore2 directly; get()
   * follows the same path after resolving the config.
   */
  public static PlayerStore2 provideView(PlayerConfig playerConfig) {
    return vh.d_2.d(PlayerConfigModule.Companion.createPlayerConfig(playerConfig));
  }
}
