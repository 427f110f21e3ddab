/*
 * Produces SourceLoader objects from a String id, a SourceEmitter, a SourceStore3 and a
 * SourceStore. Each is fetched from its provider on get() and passed in that order through the
 * static create to the constructor.
 */
package com.bitmovin.player.core;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.state.SourceStore3;

import provider.Provider;

public final class SourceFactory implements injection.Factory<SourceLoader> {
  /**
   * Supplies the String id. Any String passes the type check here, so whichever provider is bound
   * to this slot decides the id each SourceLoader receives.
   */
  private final Provider<String> idProvider;
  
  private final Provider<SourceEmitter> streamProvider;
  
  private final Provider<SourceStore3> trackProvider;
  
  /**
   * SourceStore and SourceStore3 are separate types. This provider fills the last constructor
   * argument with the SourceStore.
   */
  private final Provider<SourceStore> clockProvider;
  
  public SourceFactory(Provider<String> idProvider, Provider<SourceEmitter> streamProvider,
      Provider<SourceStore3> trackProvider, Provider<SourceStore> clockProvider) {
    this.idProvider = idProvider;
    this.streamProvider = streamProvider;
    this.trackProvider = trackProvider;
    this.clockProvider = clockProvider;
  }
  
  @Override
  public SourceLoader get() {
    return create(idProvider.get(), streamProvider.get(), trackProvider.get(), clockProvider.get());
  }
  
  public static SourceFactory create(Provider<String> idProvider,
      Provider<SourceEmitter> streamProvider, Provider<SourceStore3> trackProvider,
      Provider<SourceStore> clockProvider) {
    return new SourceFactory(idProvider, streamProvider, trackProvider, clockProvider);
  }
  
  public static SourceLoader create(String id, SourceEmitter sourceEmitter,
      SourceStore3 sourceStore3, SourceStore sourceStore) {
    return new SourceLoader(id, sourceEmitter, sourceStore3, sourceStore);
  }
}
