/*
 * Builds CastVideoQualityTracker objects from a CastPlayer2, a PlayerEventEmitter and a
 * SourceStore. Each get() constructs a new tracker, and because the tracker's constructor calls
 * register(), every instance is already subscribed to its cast events when returned; its dispose()
 * removes those subscriptions.
 */
package com.bitmovin.player.quality;

import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;

public final class CastVideoQualityTrackerFactory implements vh.b_2<CastVideoQualityTracker> {
  /**
   * Going by type, castContextProvider supplies the CastPlayer2, sourceProvider the
   * PlayerEventEmitter and pipelineProvider the SourceStore.
   */
  private final st.a_2<CastPlayer2> castContextProvider;

  private final st.a_2<PlayerEventEmitter> sourceProvider;

  private final st.a_2<SourceStore> pipelineProvider;

  public CastVideoQualityTrackerFactory(st.a_2<CastPlayer2> castContextProvider,
      st.a_2<PlayerEventEmitter> sourceProvider,
      st.a_2<SourceStore> pipelineProvider) {
    this.castContextProvider = castContextProvider;
    this.sourceProvider = sourceProvider;
    this.pipelineProvider = pipelineProvider;
  }

  @Override
  public CastVideoQualityTracker get() {
    return newInstance(castContextProvider.get(), sourceProvider.get(), pipelineProvider.get());
  }

  public static CastVideoQualityTrackerFactory create(st.a_2<CastPlayer2> castContextProvider,
      st.a_2<PlayerEventEmitter> sourceProvider,
      st.a_2<SourceStore> pipelineProvider) {
    return new CastVideoQualityTrackerFactory(castContextProvider, sourceProvider, pipelineProvider);
  }

  public static CastVideoQualityTracker newInstance(CastPlayer2 castPlayer,
      PlayerEventEmitter eventEmitter, SourceStore sourceStore) {
    return new CastVideoQualityTracker(castPlayer, eventEmitter, sourceStore);
  }
}
