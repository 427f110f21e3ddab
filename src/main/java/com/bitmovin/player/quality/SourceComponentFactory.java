/*
 * Builds AvailableQualityProcessor objects from a CoroutineScopeProvider, a SourceStore3 and a
 * SourceEmitter; get() reads the holders in that order and newInstance constructs a new processor
 * per call.
 */
package com.bitmovin.player.quality;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class SourceComponentFactory implements vh.b_2<AvailableQualityProcessor> {
  /**
   * Going by type, sessionProvider supplies the CoroutineScopeProvider, configProvider the
   * SourceStore3 and trackProvider the SourceEmitter.
   */
  private final st.a_2<CoroutineScopeProvider> sessionProvider;

  private final st.a_2<SourceStore3> configProvider;

  private final st.a_2<SourceEmitter> trackProvider;

  public SourceComponentFactory(st.a_2<CoroutineScopeProvider> sessionProvider,
      st.a_2<SourceStore3> configProvider, st.a_2<SourceEmitter> trackProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public AvailableQualityProcessor get() {
    return newInstance(sessionProvider.get(), configProvider.get(), trackProvider.get());
  }

  /**
   * Stores the holders only; none is read until get() is called.
   */
  public static SourceComponentFactory create(st.a_2<CoroutineScopeProvider> sessionProvider,
      st.a_2<SourceStore3> configProvider, st.a_2<SourceEmitter> trackProvider) {
    return new SourceComponentFactory(sessionProvider, configProvider, trackProvider);
  }

  public static AvailableQualityProcessor newInstance(CoroutineScopeProvider scopeProvider,
      SourceStore3 store, SourceEmitter emitter) {
    return new AvailableQualityProcessor(scopeProvider, store, emitter);
  }
}
