/*
 * Produces RemoteSelectedAudioTrackProcessor objects that pair a CoroutineScopeProvider and a
 * PlaybackStateStore with a CastPlayer2. Each get() resolves the three stored sources and passes
 * them to newInstance, so each call gives a fresh processor. create builds the factory without
 * naming the constructor.
 */
package com.bitmovin.player.audio;

import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.PlaybackStateStore;

public final class MediaFactory implements vh.b_2<RemoteSelectedAudioTrackProcessor> {
  private final st.a_2<CoroutineScopeProvider> scopeProvider;

  private final st.a_2<PlaybackStateStore> storeProvider;

  private final st.a_2<CastPlayer2> castPlayerProvider;

  public MediaFactory(st.a_2<CoroutineScopeProvider> scopeProvider,
      st.a_2<PlaybackStateStore> storeProvider, st.a_2<CastPlayer2> castPlayerProvider) {
    this.scopeProvider = scopeProvider;
    this.storeProvider = storeProvider;
    this.castPlayerProvider = castPlayerProvider;
  }

  @Override
  public RemoteSelectedAudioTrackProcessor get() {
    // The values are passed in the order scope, store, cast player, matching the
    // RemoteSelectedAudioTrackProcessor constructor.
    return newInstance(scopeProvider.get(), storeProvider.get(), castPlayerProvider.get());
  }

  public static MediaFactory create(st.a_2<CoroutineScopeProvider> scopeProvider,
      st.a_2<PlaybackStateStore> storeProvider, st.a_2<CastPlayer2> castPlayerProvider) {
    return new MediaFactory(scopeProvider, storeProvider, castPlayerProvider);
  }

  public static RemoteSelectedAudioTrackProcessor newInstance(
      CoroutineScopeProvider scopeProvider, PlaybackStateStore storeProvider,
      CastPlayer2 castPlayerProvider) {
    return new RemoteSelectedAudioTrackProcessor(scopeProvider, storeProvider, castPlayerProvider);
  }
}
