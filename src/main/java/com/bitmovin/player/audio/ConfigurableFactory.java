/*
 * Creates SourceAudioTrackMapper objects from five stored sources: a source id string, a
 * SourceStore, an AudioQualityMapper, a SourceEventEmitter and a TrackIdMapper. get() resolves
 * every source through its own get() at the moment of creation and forwards the results to
 * newInstance. create is a static shortcut for the constructor. So each get() returns a distinct
 * mapper built from whatever the sources yield at that time, and nothing is cached in this
 * factory.
 */
package com.bitmovin.player.audio;

import com.bitmovin.player.audio2.AudioQualityMapper;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.diagnostics.SourceEventEmitter;

public final class ConfigurableFactory implements vh.b_2<SourceAudioTrackMapper> {
  private final st.a_2<String> sourceIdProvider;

  private final st.a_2<SourceStore> sourceStoreProvider;

  private final st.a_2<AudioQualityMapper> audioQualityMapperProvider;

  private final st.a_2<SourceEventEmitter> eventEmitterProvider;

  private final st.a_2<TrackIdMapper> trackIdMapperProvider;

  public ConfigurableFactory(st.a_2<String> sourceIdProvider, st.a_2<SourceStore> sourceStoreProvider, st.a_2<AudioQualityMapper> audioQualityMapperProvider, st.a_2<SourceEventEmitter> eventEmitterProvider, st.a_2<TrackIdMapper> trackIdMapperProvider) {
    this.sourceIdProvider = sourceIdProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.audioQualityMapperProvider = audioQualityMapperProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.trackIdMapperProvider = trackIdMapperProvider;
  }

  @Override
  public SourceAudioTrackMapper get() {
    // The five get() calls run left to right, once per call of this method, in the order the
    // SourceAudioTrackMapper constructor takes its arguments.
    return newInstance(sourceIdProvider.get(), sourceStoreProvider.get(), audioQualityMapperProvider.get(), eventEmitterProvider.get(), trackIdMapperProvider.get());
  }

  public static ConfigurableFactory create(st.a_2<String> sourceIdProvider, st.a_2<SourceStore> sourceStoreProvider, st.a_2<AudioQualityMapper> audioQualityMapperProvider, st.a_2<SourceEventEmitter> eventEmitterProvider, st.a_2<TrackIdMapper> trackIdMapperProvider) {
    return new ConfigurableFactory(sourceIdProvider, sourceStoreProvider, audioQualityMapperProvider, eventEmitterProvider, trackIdMapperProvider);
  }

  /**
   * These parameters hold values that are already resolved, despite their Provider suffix. Callers
   * that already have the objects can build a mapper here without wrapping them.
   */
  public static SourceAudioTrackMapper newInstance(String sourceIdProvider,
      SourceStore sourceStoreProvider, AudioQualityMapper audioQualityMapperProvider,
      SourceEventEmitter eventEmitterProvider, TrackIdMapper trackIdMapperProvider) {
    return new SourceAudioTrackMapper(sourceIdProvider, sourceStoreProvider, audioQualityMapperProvider, eventEmitterProvider, trackIdMapperProvider);
  }
}
