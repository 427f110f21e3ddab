/*
 * Creates a new PlaylistController on every get() by resolving eight providers and passing the
 * values, in field order, to its constructor. Two of them share the PlaybackService type, so the
 * primary and secondary services are told apart only by position. No instance is kept, so each
 * call yields a fresh controller and resolves every dependency again.
 */
package com.bitmovin.player.factory2;

import com.bitmovin.player.cast.CastSourceLoader;
import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.core.PlaylistManager;
import com.bitmovin.player.core.SourceManager;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.state.PlaybackStateStore;

public final class PlayerSessionFactory implements vh.b_2<PlaylistController> {
  /**
   * Fields map to constructor arguments by position: sessionProvider gives the PlaybackStateStore,
   * eventProvider the SourceManager, sourceProvider the SourceStore, loaderProvider the
   * PlayerEventEmitter, storeProvider the PlaylistManager and configProvider the CastSourceLoader.
   */
  private final st.a_2<PlaybackStateStore> sessionProvider;

  private final st.a_2<SourceManager> eventProvider;

  private final st.a_2<SourceStore> sourceProvider;

  private final st.a_2<PlayerEventEmitter> loaderProvider;

  private final st.a_2<PlaylistManager> storeProvider;

  private final st.a_2<CastSourceLoader> configProvider;

  /**
   * primaryProvider feeds the seventh constructor argument and secondaryProvider the eighth. Both
   * are PlaybackService providers, so swapping them at the create() call still compiles and
   * silently exchanges the two services inside the controller.
   */
  private final st.a_2<PlaybackService> primaryProvider;

  private final st.a_2<PlaybackService> secondaryProvider;

  public PlayerSessionFactory(st.a_2<PlaybackStateStore> sessionProvider,
      st.a_2<SourceManager> eventProvider, st.a_2<SourceStore> sourceProvider,
      st.a_2<PlayerEventEmitter> loaderProvider, st.a_2<PlaylistManager> storeProvider,
      st.a_2<CastSourceLoader> configProvider, st.a_2<PlaybackService> primaryProvider,
      st.a_2<PlaybackService> secondaryProvider) {
    this.sessionProvider = sessionProvider;
    this.eventProvider = eventProvider;
    this.sourceProvider = sourceProvider;
    this.loaderProvider = loaderProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public PlaylistController get() {
    return provide(sessionProvider.get(), eventProvider.get(), sourceProvider.get(), loaderProvider.get(), storeProvider.get(), configProvider.get(), primaryProvider.get(), secondaryProvider.get());
  }

  public static PlayerSessionFactory create(st.a_2<PlaybackStateStore> sessionProvider,
      st.a_2<SourceManager> eventProvider, st.a_2<SourceStore> sourceProvider,
      st.a_2<PlayerEventEmitter> loaderProvider, st.a_2<PlaylistManager> storeProvider,
      st.a_2<CastSourceLoader> configProvider, st.a_2<PlaybackService> primaryProvider,
      st.a_2<PlaybackService> secondaryProvider) {
    return new PlayerSessionFactory(sessionProvider, eventProvider, sourceProvider, loaderProvider, storeProvider, configProvider, primaryProvider, secondaryProvider);
  }

  public static PlaylistController provide(PlaybackStateStore playbackStateStore,
      SourceManager sourceManager, SourceStore sourceStore, PlayerEventEmitter eventEmitter,
      PlaylistManager playlistManager, CastSourceLoader castSourceLoader,
      PlaybackService playbackService, PlaybackService secondaryPlaybackService) {
    return new PlaylistController(playbackStateStore, sourceManager, sourceStore, eventEmitter, playlistManager, castSourceLoader, playbackService, secondaryPlaybackService);
  }
}
