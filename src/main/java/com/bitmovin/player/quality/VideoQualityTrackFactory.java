/*
 * Builds TrackQualityMapper objects from a source id String, a SourceStore, a TrackSelectionFilter
 * and a SourceEventEmitter; get() reads the four holders in that order and newInstance constructs
 * a new mapper per call.
 */
package com.bitmovin.player.quality;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.quality2.TrackSelectionFilter;

public final class VideoQualityTrackFactory implements vh.b_2<TrackQualityMapper> {
  /**
   * Going by type, nameProvider supplies the source id, pipelineProvider the SourceStore,
   * queueProvider the TrackSelectionFilter and configProvider the SourceEventEmitter, which the
   * mapper receives as deficiencyService.
   */
  private final st.a_2<String> nameProvider;

  private final st.a_2<SourceStore> pipelineProvider;

  private final st.a_2<TrackSelectionFilter> queueProvider;

  private final st.a_2<SourceEventEmitter> configProvider;

  public VideoQualityTrackFactory(st.a_2<String> nameProvider,
      st.a_2<SourceStore> pipelineProvider,
      st.a_2<TrackSelectionFilter> queueProvider,
      st.a_2<SourceEventEmitter> configProvider) {
    this.nameProvider = nameProvider;
    this.pipelineProvider = pipelineProvider;
    this.queueProvider = queueProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TrackQualityMapper get() {
    // Nothing is cached, so each call yields a separate mapper.
    return newInstance(nameProvider.get(), pipelineProvider.get(), queueProvider.get(), configProvider.get());
  }

  public static VideoQualityTrackFactory create(st.a_2<String> nameProvider,
      st.a_2<SourceStore> pipelineProvider,
      st.a_2<TrackSelectionFilter> queueProvider,
      st.a_2<SourceEventEmitter> configProvider) {
    return new VideoQualityTrackFactory(nameProvider, pipelineProvider, queueProvider, configProvider);
  }

  public static TrackQualityMapper newInstance(String sourceId, SourceStore sourceConfig,
      TrackSelectionFilter formatFilter, SourceEventEmitter deficiencyService) {
    return new TrackQualityMapper(sourceId, sourceConfig, formatFilter, deficiencyService);
  }
}
