/*
 * Builds AudioQualityTracker instances from seven stored sources: the event emitter, SourceStore,
 * PlayerEnvironment, PlayerEngine, BitmovinTrackSelector, a t_2.b_2 value and an Android Handler.
 * Each get() resolves all seven at once and passes them to newInstance. Because
 * AudioQualityTracker calls attach() in its constructor, every get() yields a new, already
 * attached tracker. Call get() only when such a tracker is wanted.
 */
package com.bitmovin.player.audio2;

import android.os.Handler;

import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.google.android.exoplayer2.trackselection.t_2;

public final class AudioQualityTrackerFactory implements vh.b_2<AudioQualityTracker> {
  private final st.a_2<PlayerEventEmitter> playerEventEmitterProvider;

  private final st.a_2<SourceStore> sourceStoreProvider;

  private final st.a_2<PlayerEnvironment> playerEnvironmentProvider;

  private final st.a_2<PlayerEngine> playerEngineProvider;

  private final st.a_2<BitmovinTrackSelector> trackSelectorProvider;

  /**
   * Its resolved value reaches the tracker constructor as adaptiveTrackSelectionFactory.
   */
  private final st.a_2<t_2.b_2> trackSelectionFactoryProvider;

  /**
   * Its resolved Handler reaches the tracker constructor as rendererEventsHandler.
   */
  private final st.a_2<Handler> handlerProvider;

  public AudioQualityTrackerFactory(st.a_2<PlayerEventEmitter> playerEventEmitterProvider,
      st.a_2<SourceStore> sourceStoreProvider,
      st.a_2<PlayerEnvironment> playerEnvironmentProvider,
      st.a_2<PlayerEngine> playerEngineProvider,
      st.a_2<BitmovinTrackSelector> trackSelectorProvider,
      st.a_2<t_2.b_2> trackSelectionFactoryProvider,
      st.a_2<Handler> handlerProvider) {
    this.playerEventEmitterProvider = playerEventEmitterProvider;
    this.sourceStoreProvider = sourceStoreProvider;
    this.playerEnvironmentProvider = playerEnvironmentProvider;
    this.playerEngineProvider = playerEngineProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AudioQualityTracker get() {
    // The seven get() calls run left to right in the exact order of the AudioQualityTracker
    // constructor. Two sources of the same type do not occur here, so a swap would fail to
    // compile.
    return newInstance(playerEventEmitterProvider.get(), sourceStoreProvider.get(), playerEnvironmentProvider.get(), playerEngineProvider.get(), trackSelectorProvider.get(), trackSelectionFactoryProvider.get(), handlerProvider.get());
  }

  public static AudioQualityTrackerFactory create(
      st.a_2<PlayerEventEmitter> playerEventEmitterProvider,
      st.a_2<SourceStore> sourceStoreProvider,
      st.a_2<PlayerEnvironment> playerEnvironmentProvider,
      st.a_2<PlayerEngine> playerEngineProvider,
      st.a_2<BitmovinTrackSelector> trackSelectorProvider,
      st.a_2<t_2.b_2> trackSelectionFactoryProvider,
      st.a_2<Handler> handlerProvider) {
    return new AudioQualityTrackerFactory(playerEventEmitterProvider, sourceStoreProvider, playerEnvironmentProvider, playerEngineProvider, trackSelectorProvider, trackSelectionFactoryProvider, handlerProvider);
  }

  /**
   * The parameters are resolved values despite their Provider names. They go unchanged to the
   * constructor, which also attaches the new tracker.
   */
  public static AudioQualityTracker newInstance(PlayerEventEmitter playerEventEmitterProvider,
      SourceStore sourceStoreProvider, PlayerEnvironment playerEnvironmentProvider,
      PlayerEngine playerEngineProvider, BitmovinTrackSelector trackSelectorProvider,
      t_2.b_2 trackSelectionFactoryProvider, Handler handlerProvider) {
    return new AudioQualityTracker(playerEventEmitterProvider, sourceStoreProvider, playerEnvironmentProvider, playerEngineProvider, trackSelectorProvider, trackSelectionFactoryProvider, handlerProvider);
  }
}
