/*
 * Produces PreferredAudioProcessor objects from a SourceStore3, a BitmovinTrackSelector and a
 * CoroutineScopeProvider. Each get() resolves all three and forwards them through newInstance to
 * build a new processor. Unlike the other audio processor factories, the scope comes last here.
 */
package com.bitmovin.player.audio;

import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;

public final class TrackFactory implements vh.b_2<PreferredAudioProcessor> {
  private final st.a_2<SourceStore3> storeProvider;

  private final st.a_2<BitmovinTrackSelector> trackSelectorProvider;

  private final st.a_2<CoroutineScopeProvider> scopeProvider;

  public TrackFactory(st.a_2<SourceStore3> storeProvider, st.a_2<BitmovinTrackSelector> trackSelectorProvider, st.a_2<CoroutineScopeProvider> scopeProvider) {
    this.storeProvider = storeProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PreferredAudioProcessor get() {
    // Arguments follow the store, track selector, scope order of the PreferredAudioProcessor
    // constructor; keep it when editing, since the scope is not first as in the sibling factories.
    return newInstance(storeProvider.get(), trackSelectorProvider.get(), scopeProvider.get());
  }

  public static TrackFactory create(st.a_2<SourceStore3> storeProvider, st.a_2<BitmovinTrackSelector> trackSelectorProvider, st.a_2<CoroutineScopeProvider> scopeProvider) {
    return new TrackFactory(storeProvider, trackSelectorProvider, scopeProvider);
  }

  public static PreferredAudioProcessor newInstance(SourceStore3 storeProvider,
      BitmovinTrackSelector trackSelectorProvider, CoroutineScopeProvider scopeProvider) {
    return new PreferredAudioProcessor(storeProvider, trackSelectorProvider, scopeProvider);
  }
}
