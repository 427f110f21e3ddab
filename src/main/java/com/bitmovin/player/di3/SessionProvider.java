/*
 * Builds a PlaybackService from a PlayerCore and a LowLatencyController, both resolved on each
 * get(). It passes them to PlaylistModule.factory.create and runs the result through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.core.PlaybackService;
import com.bitmovin.player.core.PlayerCore;
import com.bitmovin.player.time.LowLatencyController;

public final class SessionProvider implements vh.b_2<PlaybackService> {
  private final st.a_2<PlayerCore> playerCoreProvider;

  private final st.a_2<LowLatencyController> lowLatencyProvider;

  public SessionProvider(st.a_2<PlayerCore> playerCoreProvider,
      st.a_2<LowLatencyController> lowLatencyProvider) {
    this.playerCoreProvider = playerCoreProvider;
    this.lowLatencyProvider = lowLatencyProvider;
  }

  @Override
  public PlaybackService get() {
    // PlaybackSourceProvider pairs the same controller type with a CastPlayer; this one pairs it
    // with a PlayerCore, so the two providers yield PlaybackService values from different inputs
    // and factories.
    return provide(playerCoreProvider.get(), lowLatencyProvider.get());
  }

  public static SessionProvider create(st.a_2<PlayerCore> playerCoreProvider,
      st.a_2<LowLatencyController> lowLatencyProvider) {
    return new SessionProvider(playerCoreProvider, lowLatencyProvider);
  }

  public static PlaybackService provide(PlayerCore playerCore,
      LowLatencyController lowLatencyController) {
    return vh.d_2.d(PlaylistModule.factory.create(playerCore, lowLatencyController));
  }
}
