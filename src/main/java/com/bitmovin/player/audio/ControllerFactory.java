/*
 * Produces SelectedAudioProcessor objects from a CoroutineScopeProvider, a SourceStore3 and a
 * SourceEmitter. The three sources are stored once, and each get() resolves all of them and builds
 * a new processor through newInstance. create mirrors the constructor for static use.
 */
package com.bitmovin.player.audio;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class ControllerFactory implements vh.b_2<SelectedAudioProcessor> {
  private final st.a_2<CoroutineScopeProvider> scopeProvider;

  private final st.a_2<SourceStore3> storeProvider;

  private final st.a_2<SourceEmitter> eventsProvider;

  public ControllerFactory(st.a_2<CoroutineScopeProvider> scopeProvider,
      st.a_2<SourceStore3> storeProvider, st.a_2<SourceEmitter> eventsProvider) {
    this.scopeProvider = scopeProvider;
    this.storeProvider = storeProvider;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public SelectedAudioProcessor get() {
    // The sources are queried on every call rather than in the constructor, so later changes to
    // what they return reach each new processor.
    return newInstance(scopeProvider.get(), storeProvider.get(), eventsProvider.get());
  }

  public static ControllerFactory create(st.a_2<CoroutineScopeProvider> scopeProvider,
      st.a_2<SourceStore3> storeProvider, st.a_2<SourceEmitter> eventsProvider) {
    return new ControllerFactory(scopeProvider, storeProvider, eventsProvider);
  }

  public static SelectedAudioProcessor newInstance(CoroutineScopeProvider scopeProvider,
      SourceStore3 storeProvider, SourceEmitter eventsProvider) {
    return new SelectedAudioProcessor(scopeProvider, storeProvider, eventsProvider);
  }
}
