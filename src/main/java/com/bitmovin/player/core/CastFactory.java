/*
 * Builds CastPlayer instances for an injection framework. The constructor only stores eight
 * providers. Each get() call pulls one value from every provider and hands them to the static
 * create that takes instances, which calls the CastPlayer constructor. The static create that
 * takes providers does the same as the constructor, so either way of making the factory behaves
 * alike. Values are fetched only inside get(), so none of the dependencies has to exist when the
 * factory is built.
 */
package com.bitmovin.player.core;

import android.os.Handler;

import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.cast.CastSourceLoader;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.state.PlaybackStateStore;
import com.google.android.gms.cast.framework.CastContext;

import provider.Provider;

public final class CastFactory implements injection.Factory<CastPlayer> {
  /**
   * Each field's generic type, not its name, tells which CastPlayer argument it feeds. This one
   * supplies the PlaybackStateStore, which goes first.
   */
  private final Provider<PlaybackStateStore> configProvider;
  
  private final Provider<SourceStore> contextProvider;
  
  private final Provider<CastSourceLoader> trackProvider;
  
  private final Provider<CastContext> castContextProvider;
  
  private final Provider<CastPlayer2> eventProvider;
  
  private final Provider<Handler> handlerProvider;
  
  private final Provider<PlayerEventEmitter> contextProvider2;
  
  private final Provider<PlayerEnvironment> listenerProvider;
  
  /**
   * Stores the providers without calling them or checking for null, so a null provider shows up
   * only as a NullPointerException on the first get().
   */
  public CastFactory(Provider<PlaybackStateStore> configProvider,
      Provider<SourceStore> contextProvider, Provider<CastSourceLoader> trackProvider,
      Provider<CastContext> castContextProvider, Provider<CastPlayer2> eventProvider,
      Provider<Handler> handlerProvider, Provider<PlayerEventEmitter> contextProvider2,
      Provider<PlayerEnvironment> listenerProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.trackProvider = trackProvider;
    this.castContextProvider = castContextProvider;
    this.eventProvider = eventProvider;
    this.handlerProvider = handlerProvider;
    this.contextProvider2 = contextProvider2;
    this.listenerProvider = listenerProvider;
  }
  
  /**
   * Calls each provider once per get(), left to right in argument order, and always returns a
   * newly constructed CastPlayer. Whether the dependencies inside it are shared depends on what
   * the providers return.
   */
  @Override
  public CastPlayer get() {
    return create(configProvider.get(), contextProvider.get(), trackProvider.get(), castContextProvider.get(), eventProvider.get(), handlerProvider.get(), contextProvider2.get(), listenerProvider.get());
  }
  
  public static CastFactory create(Provider<PlaybackStateStore> configProvider,
      Provider<SourceStore> contextProvider, Provider<CastSourceLoader> trackProvider,
      Provider<CastContext> castContextProvider, Provider<CastPlayer2> eventProvider,
      Provider<Handler> handlerProvider, Provider<PlayerEventEmitter> contextProvider2,
      Provider<PlayerEnvironment> listenerProvider) {
    return new CastFactory(configProvider, contextProvider, trackProvider, castContextProvider, eventProvider, handlerProvider, contextProvider2, listenerProvider);
  }
  
  /**
   * Java picks this overload when given ready instances, so it builds a CastPlayer without
   * involving any provider.
   */
  public static CastPlayer create(PlaybackStateStore playbackStateStore,
      SourceStore sourceStore, CastSourceLoader castSourceLoader,
      CastContext castContext, CastPlayer2 castPlayer2, Handler handler,
      PlayerEventEmitter emitter, PlayerEnvironment playerEnvironment) {
    return new CastPlayer(playbackStateStore, sourceStore, castSourceLoader, castContext, castPlayer2, handler, emitter, playerEnvironment);
  }
}
