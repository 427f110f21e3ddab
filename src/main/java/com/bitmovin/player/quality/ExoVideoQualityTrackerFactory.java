/*
 * Builds ExoVideoQualityTracker objects from eight dependencies, read in this order:
 * PlayerEventEmitter, ScopeProvider, SourceStore, PlayerEnvironment, PlayerEngine,
 * BitmovinTrackSelector, the t_2.b_2 value and a Handler. get() passes them to newInstance, which
 * constructs a new tracker on each call; create is the static form of the constructor.
 */
package com.bitmovin.player.quality;

import android.os.Handler;

import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.ScopeProvider;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.google.android.exoplayer2.trackselection.t_2;

public final class ExoVideoQualityTrackerFactory implements vh.b_2<ExoVideoQualityTracker> {
  /**
   * Going by type, playerProvider gives the PlayerEventEmitter, sourceProvider the ScopeProvider,
   * pipelineProvider the SourceStore, adapterProvider the PlayerEnvironment, qualityProvider the
   * PlayerEngine, metadataProvider the BitmovinTrackSelector, trackSelectorProvider the t_2.b_2
   * value and handlerProvider the Handler.
   */
  private final st.a_2<PlayerEventEmitter> playerProvider;

  private final st.a_2<ScopeProvider> sourceProvider;

  private final st.a_2<SourceStore> pipelineProvider;

  private final st.a_2<PlayerEnvironment> adapterProvider;

  private final st.a_2<PlayerEngine> qualityProvider;

  private final st.a_2<BitmovinTrackSelector> metadataProvider;

  private final st.a_2<t_2.b_2> trackSelectorProvider;

  private final st.a_2<Handler> handlerProvider;

  public ExoVideoQualityTrackerFactory(st.a_2<PlayerEventEmitter> playerProvider,
      st.a_2<ScopeProvider> sourceProvider, st.a_2<SourceStore> pipelineProvider,
      st.a_2<PlayerEnvironment> adapterProvider, st.a_2<PlayerEngine> qualityProvider,
      st.a_2<BitmovinTrackSelector> metadataProvider,
      st.a_2<t_2.b_2> trackSelectorProvider,
      st.a_2<Handler> handlerProvider) {
    this.playerProvider = playerProvider;
    this.sourceProvider = sourceProvider;
    this.pipelineProvider = pipelineProvider;
    this.adapterProvider = adapterProvider;
    this.qualityProvider = qualityProvider;
    this.metadataProvider = metadataProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ExoVideoQualityTracker get() {
    // Calling get() has side effects: the tracker's constructor calls attach(), which sets a video
    // quality listener on the BitmovinTrackSelector read here, and then writes new parameters to
    // that selector, so each call changes the selector's state.
    return newInstance(playerProvider.get(), sourceProvider.get(), pipelineProvider.get(), adapterProvider.get(), qualityProvider.get(), metadataProvider.get(), trackSelectorProvider.get(), handlerProvider.get());
  }

  public static ExoVideoQualityTrackerFactory create(st.a_2<PlayerEventEmitter> playerProvider,
      st.a_2<ScopeProvider> sourceProvider, st.a_2<SourceStore> pipelineProvider,
      st.a_2<PlayerEnvironment> adapterProvider, st.a_2<PlayerEngine> qualityProvider,
      st.a_2<BitmovinTrackSelector> metadataProvider,
      st.a_2<t_2.b_2> trackSelectorProvider,
      st.a_2<Handler> handlerProvider) {
    return new ExoVideoQualityTrackerFactory(playerProvider, sourceProvider, pipelineProvider, adapterProvider, qualityProvider, metadataProvider, trackSelectorProvider, handlerProvider);
  }

  public static ExoVideoQualityTracker newInstance(PlayerEventEmitter eventEmitter,
      ScopeProvider scopeProvider, SourceStore sourceStore, PlayerEnvironment environment,
      PlayerEngine engine, BitmovinTrackSelector trackSelector,
      t_2.b_2 trackSelectionFactory, Handler handler) {
    return new ExoVideoQualityTracker(eventEmitter, scopeProvider, sourceStore, environment, engine, trackSelector, trackSelectionFactory, handler);
  }
}
