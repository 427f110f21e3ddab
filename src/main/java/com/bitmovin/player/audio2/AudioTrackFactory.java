/*
 * Creates AutoPreferredAudioQualityProcessor objects from a source id string, a SourceStore3 and a
 * CoroutineScopeProvider. Each get() resolves the three stored sources and passes them on through
 * newInstance, returning a new processor every time. create offers the constructor as a static
 * method.
 */
package com.bitmovin.player.audio2;

import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class AudioTrackFactory implements vh.b_2<AutoPreferredAudioQualityProcessor> {
  private final st.a_2<String> sourceIdProvider;

  private final st.a_2<SourceStore3> sourceStoreProvider;

  private final st.a_2<CoroutineScopeProvider> scopeProvider;

  public AudioTrackFactory(st.a_2<String> sourceIdProvider, st.a_2<SourceStore3> sourceStoreProvider, st.a_2<CoroutineScopeProvider> scopeProvider) {
    this.sourceIdProvider = sourceIdProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AutoPreferredAudioQualityProcessor get() {
    // Order is id, store, scope, matching the processor's constructor.
    return newInstance(sourceIdProvider.get(), sourceStoreProvider.get(), scopeProvider.get());
  }

  public static AudioTrackFactory create(st.a_2<String> sourceIdProvider, st.a_2<SourceStore3> sourceStoreProvider, st.a_2<CoroutineScopeProvider> scopeProvider) {
    return new AudioTrackFactory(sourceIdProvider, sourceStoreProvider, scopeProvider);
  }

  public static AutoPreferredAudioQualityProcessor newInstance(String sourceIdProvider,
      SourceStore3 sourceStoreProvider, CoroutineScopeProvider scopeProvider) {
    return new AutoPreferredAudioQualityProcessor(sourceIdProvider, sourceStoreProvider, scopeProvider);
  }
}
