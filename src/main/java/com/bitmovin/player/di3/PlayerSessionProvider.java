package com.bitmovin.player.di3;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.state.PlayerState2;

/**
 * Builds PlayerState2 from the player and playlist configs through PlaylistModule.Companion.
 */
public final class PlayerSessionProvider implements vh.b_2<PlayerState2> {
  private final st.a_2<PlayerConfig> playerConfigProvider;

  private final st.a_2<PlaylistConfig> playlistConfigProvider;

  public PlayerSessionProvider(st.a_2<PlayerConfig> playerConfigProvider,
      st.a_2<PlaylistConfig> playlistConfigProvider) {
    this.playerConfigProvider = playerConfigProvider;
    this.playlistConfigProvider = playlistConfigProvider;
  }

  @Override
  public PlayerState2 get() {
    return providePlayerSession(playerConfigProvider.get(), playlistConfigProvider.get());
  }

  public static PlayerSessionProvider create(st.a_2<PlayerConfig> playerConfigProvider,
      st.a_2<PlaylistConfig> playlistConfigProvider) {
    return new PlayerSessionProvider(playerConfigProvider, playlistConfigProvider);
  }

  /**
   * Both configs are resolved on every get(). The player config comes first, which matches the
   * companion's createPlaylistSource(PlayerConfig, PlaylistConfig).
   */
  public static PlayerState2 providePlayerSession(PlayerConfig playerConfig,
      PlaylistConfig playlistConfig) {
    return vh.d_2.d(PlaylistModule.Companion.createPlaylistSource(playerConfig, playlistConfig));
  }
}
