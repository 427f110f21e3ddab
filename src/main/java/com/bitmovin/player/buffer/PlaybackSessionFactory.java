/*
 * Builds BufferSettingsProcessingService objects: get() reads a CoroutineScopeProvider, a
 * PlaybackStateStore and a BufferConfigLoadControl from the three holders and passes them to
 * newInstance, which constructs a new service on each call.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.exo.BufferConfigLoadControl;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

public final class PlaybackSessionFactory implements vh.b_2<BufferSettingsProcessingService> {
  /**
   * Going by type, sessionProvider supplies the CoroutineScopeProvider, statsProvider the
   * PlaybackStateStore and trackProvider the BufferConfigLoadControl, in the order newInstance
   * takes them.
   */
  private final st.a_2<CoroutineScopeProvider> sessionProvider;

  private final st.a_2<PlaybackStateStore> statsProvider;

  private final st.a_2<BufferConfigLoadControl> trackProvider;

  public PlaybackSessionFactory(st.a_2<CoroutineScopeProvider> sessionProvider,
      st.a_2<PlaybackStateStore> statsProvider,
      st.a_2<BufferConfigLoadControl> trackProvider) {
    this.sessionProvider = sessionProvider;
    this.statsProvider = statsProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public BufferSettingsProcessingService get() {
    return newInstance(sessionProvider.get(), statsProvider.get(), trackProvider.get());
  }

  public static PlaybackSessionFactory create(st.a_2<CoroutineScopeProvider> sessionProvider,
      st.a_2<PlaybackStateStore> statsProvider,
      st.a_2<BufferConfigLoadControl> trackProvider) {
    return new PlaybackSessionFactory(sessionProvider, statsProvider, trackProvider);
  }

  public static BufferSettingsProcessingService newInstance(CoroutineScopeProvider scopeProvider,
      PlaybackStateStore store, BufferConfigLoadControl loadControl) {
    return new BufferSettingsProcessingService(scopeProvider, store, loadControl);
  }
}
