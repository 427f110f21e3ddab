/*
 * Builds SelectedVideoQualityProcessor objects from a SourceStore3, a SourceEmitter, a
 * BitmovinTrackSelector and a CoroutineScopeProvider; get() reads the four holders in that order
 * and newInstance constructs a new processor per call.
 */
package com.bitmovin.player.quality;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;

public final class VideoQualityMetricsFactory implements vh.b_2<SelectedVideoQualityProcessor> {
  /**
   * Going by type, configProvider supplies the SourceStore3, trackProvider the SourceEmitter,
   * timingProvider the BitmovinTrackSelector and sessionProvider the CoroutineScopeProvider.
   */
  private final st.a_2<SourceStore3> configProvider;

  private final st.a_2<SourceEmitter> trackProvider;

  private final st.a_2<BitmovinTrackSelector> timingProvider;

  private final st.a_2<CoroutineScopeProvider> sessionProvider;

  public VideoQualityMetricsFactory(st.a_2<SourceStore3> configProvider,
      st.a_2<SourceEmitter> trackProvider,
      st.a_2<BitmovinTrackSelector> timingProvider,
      st.a_2<CoroutineScopeProvider> sessionProvider) {
    this.configProvider = configProvider;
    this.trackProvider = trackProvider;
    this.timingProvider = timingProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SelectedVideoQualityProcessor get() {
    return newInstance(configProvider.get(), trackProvider.get(), timingProvider.get(), sessionProvider.get());
  }

  public static VideoQualityMetricsFactory create(st.a_2<SourceStore3> configProvider,
      st.a_2<SourceEmitter> trackProvider,
      st.a_2<BitmovinTrackSelector> timingProvider,
      st.a_2<CoroutineScopeProvider> sessionProvider) {
    return new VideoQualityMetricsFactory(configProvider, trackProvider, timingProvider, sessionProvider);
  }

  /**
   * Unlike SourceComponentFactory, this puts the store first and the scope provider last, so
   * direct callers of newInstance must keep that order.
   */
  public static SelectedVideoQualityProcessor newInstance(SourceStore3 store,
      SourceEmitter emitter, BitmovinTrackSelector trackSelector,
      CoroutineScopeProvider scopeProvider) {
    return new SelectedVideoQualityProcessor(store, emitter, trackSelector, scopeProvider);
  }
}
