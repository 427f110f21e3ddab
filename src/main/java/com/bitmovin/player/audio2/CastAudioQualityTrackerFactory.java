/*
 * Creates CastAudioQualityTracker objects from a CastPlayer2, a PlayerEventEmitter and a
 * SourceStore. Each get() resolves the three stored sources and calls newInstance. Since the
 * tracker subscribes its listeners in its constructor, each call yields a new, already registered
 * tracker that must later be disposed.
 */
package com.bitmovin.player.audio2;

import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;

public final class CastAudioQualityTrackerFactory implements vh.b_2<CastAudioQualityTracker> {
  private final st.a_2<CastPlayer2> castPlayerProvider;

  private final st.a_2<PlayerEventEmitter> eventEmitterProvider;

  private final st.a_2<SourceStore> sourceStoreProvider;

  public CastAudioQualityTrackerFactory(st.a_2<CastPlayer2> castPlayerProvider,
      st.a_2<PlayerEventEmitter> eventEmitterProvider,
      st.a_2<SourceStore> sourceStoreProvider) {
    this.castPlayerProvider = castPlayerProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.sourceStoreProvider = sourceStoreProvider;
  }

  @Override
  public CastAudioQualityTracker get() {
    // Order is cast player, emitter, store, the order the tracker constructor takes.
    return newInstance(castPlayerProvider.get(), eventEmitterProvider.get(), sourceStoreProvider.get());
  }

  public static CastAudioQualityTrackerFactory create(st.a_2<CastPlayer2> castPlayerProvider,
      st.a_2<PlayerEventEmitter> eventEmitterProvider,
      st.a_2<SourceStore> sourceStoreProvider) {
    return new CastAudioQualityTrackerFactory(castPlayerProvider, eventEmitterProvider, sourceStoreProvider);
  }

  public static CastAudioQualityTracker newInstance(CastPlayer2 castPlayerProvider,
      PlayerEventEmitter eventEmitterProvider, SourceStore sourceStoreProvider) {
    return new CastAudioQualityTracker(castPlayerProvider, eventEmitterProvider, sourceStoreProvider);
  }
}
