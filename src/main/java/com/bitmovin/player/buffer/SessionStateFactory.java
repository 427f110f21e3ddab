/*
 * Builds DefaultBufferRangeUpdateService objects from seven dependencies: a source id String, a
 * SourceStore3, a CoroutineScopeProvider, a PlayerMetricsProvider, a PlayerEngine, a SourceEmitter
 * and a BufferRangeDependency. get() calls get() on each held field in that order and forwards the
 * values to newInstance, which constructs a new service per call; create is the static form of the
 * constructor.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.BufferRangeDependency;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class SessionStateFactory implements vh.b_2<DefaultBufferRangeUpdateService> {
  /**
   * Going by type, nameProvider gives the source id, configProvider the store, sessionProvider the
   * scope provider, cacheProvider the metrics provider, networkProvider the engine,
   * listenerProvider the emitter and trackProvider the BufferRangeDependency.
   */
  private final st.a_2<String> nameProvider;

  private final st.a_2<SourceStore3> configProvider;

  private final st.a_2<CoroutineScopeProvider> sessionProvider;

  private final st.a_2<PlayerMetricsProvider> cacheProvider;

  private final st.a_2<PlayerEngine> networkProvider;

  private final st.a_2<SourceEmitter> listenerProvider;

  private final st.a_2<BufferRangeDependency> trackProvider;

  public SessionStateFactory(st.a_2<String> nameProvider,
      st.a_2<SourceStore3> configProvider,
      st.a_2<CoroutineScopeProvider> sessionProvider,
      st.a_2<PlayerMetricsProvider> cacheProvider,
      st.a_2<PlayerEngine> networkProvider, st.a_2<SourceEmitter> listenerProvider,
      st.a_2<BufferRangeDependency> trackProvider) {
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.listenerProvider = listenerProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public DefaultBufferRangeUpdateService get() {
    // The values are passed in the same order as newInstance's parameters, and each holder is read
    // exactly once per call.
    return newInstance(nameProvider.get(), configProvider.get(), sessionProvider.get(), cacheProvider.get(), networkProvider.get(), listenerProvider.get(), trackProvider.get());
  }

  public static SessionStateFactory create(st.a_2<String> nameProvider,
      st.a_2<SourceStore3> configProvider,
      st.a_2<CoroutineScopeProvider> sessionProvider,
      st.a_2<PlayerMetricsProvider> cacheProvider,
      st.a_2<PlayerEngine> networkProvider, st.a_2<SourceEmitter> listenerProvider,
      st.a_2<BufferRangeDependency> trackProvider) {
    return new SessionStateFactory(nameProvider, configProvider, sessionProvider, cacheProvider, networkProvider, listenerProvider, trackProvider);
  }

  public static DefaultBufferRangeUpdateService newInstance(String sourceId, SourceStore3 store,
      CoroutineScopeProvider scopeProvider, PlayerMetricsProvider playerMetricsProvider,
      PlayerEngine exoplayer, SourceEmitter sourceEventEmitter,
      BufferRangeDependency bufferRangeDependency) {
    return new DefaultBufferRangeUpdateService(sourceId, store, scopeProvider, playerMetricsProvider, exoplayer, sourceEventEmitter, bufferRangeDependency);
  }
}
