/*
 * Creates DefaultAudioQualityMapper objects from a source id string, a SourceStore, a
 * TrackSelectionFilter and a SourceEventEmitter. get() resolves each stored source at call time
 * and hands the values to newInstance, so each mapper gets the current values and a new instance.
 * create is the static form of the constructor.
 */
package com.bitmovin.player.audio2;

import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.diagnostics.SourceEventEmitter;
import com.bitmovin.player.quality2.TrackSelectionFilter;

public final class AudioSelectorFactory implements vh.b_2<DefaultAudioQualityMapper> {
  private final st.a_2<String> sourceIdProvider;

  private final st.a_2<SourceStore> sourceStoreProvider;

  private final st.a_2<TrackSelectionFilter> trackSelectionFilterProvider;

  private final st.a_2<SourceEventEmitter> eventEmitterProvider;

  public AudioSelectorFactory(st.a_2<String> sourceIdProvider, st.a_2<SourceStore> sourceStoreProvider, st.a_2<TrackSelectionFilter> trackSelectionFilterProvider, st.a_2<SourceEventEmitter> eventEmitterProvider) {
    this.sourceIdProvider = sourceIdProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.trackSelectionFilterProvider = trackSelectionFilterProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public DefaultAudioQualityMapper get() {
    // The order is id, store, filter, emitter, matching the DefaultAudioQualityMapper constructor.
    return newInstance(sourceIdProvider.get(), sourceStoreProvider.get(), trackSelectionFilterProvider.get(), eventEmitterProvider.get());
  }

  public static AudioSelectorFactory create(st.a_2<String> sourceIdProvider, st.a_2<SourceStore> sourceStoreProvider, st.a_2<TrackSelectionFilter> trackSelectionFilterProvider, st.a_2<SourceEventEmitter> eventEmitterProvider) {
    return new AudioSelectorFactory(sourceIdProvider, sourceStoreProvider, trackSelectionFilterProvider, eventEmitterProvider);
  }

  /**
   * Takes plain values, not sources, so a mapper can be built directly when the dependencies are
   * already at hand.
   */
  public static DefaultAudioQualityMapper newInstance(String sourceIdProvider,
      SourceStore sourceStoreProvider, TrackSelectionFilter trackSelectionFilterProvider,
      SourceEventEmitter eventEmitterProvider) {
    return new DefaultAudioQualityMapper(sourceIdProvider, sourceStoreProvider, trackSelectionFilterProvider, eventEmitterProvider);
  }
}
