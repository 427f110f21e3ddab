/*
 * Produces AvailableAudioProcessor objects; each get() resolves its three stored sources and
 * passes the results to newInstance. The field names do not match their types: sourceProvider
 * yields a CoroutineScopeProvider, sessionProvider a SourceStore3 and settingsProvider a
 * SourceEmitter. Go by the types when changing the argument order.
 */
package com.bitmovin.player.audio;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class SessionComponentFactory implements vh.b_2<AvailableAudioProcessor> {
  private final st.a_2<CoroutineScopeProvider> sourceProvider;

  private final st.a_2<SourceStore3> sessionProvider;

  private final st.a_2<SourceEmitter> settingsProvider;

  public SessionComponentFactory(st.a_2<CoroutineScopeProvider> sourceProvider, st.a_2<SourceStore3> sessionProvider, st.a_2<SourceEmitter> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AvailableAudioProcessor get() {
    // Order here is scope, store, emitter, the same order the AvailableAudioProcessor constructor
    // takes.
    return newInstance(sourceProvider.get(), sessionProvider.get(), settingsProvider.get());
  }

  public static SessionComponentFactory create(st.a_2<CoroutineScopeProvider> sourceProvider, st.a_2<SourceStore3> sessionProvider, st.a_2<SourceEmitter> settingsProvider) {
    return new SessionComponentFactory(sourceProvider, sessionProvider, settingsProvider);
  }

  public static AvailableAudioProcessor newInstance(CoroutineScopeProvider sourceProvider,
      SourceStore3 sessionProvider, SourceEmitter settingsProvider) {
    return new AvailableAudioProcessor(sourceProvider, sessionProvider, settingsProvider);
  }
}
