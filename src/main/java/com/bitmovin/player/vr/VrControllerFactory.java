/*
 * Dagger factory for VrRendererBinder. Each get() takes an event emitter, a SourceStore, an
 * OrientationHandler, a VrApi and an ObservableRenderer from five providers, then passes them to
 * newInstance, which calls the binder's constructor. create() wraps the providers in a factory for
 * injection.
 */
package com.bitmovin.player.vr;

import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.orientation.OrientationHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VrControllerFactory implements Factory<VrRendererBinder> {

   /**
    * Field names do not describe their types. eventsProvider supplies the OrientationHandler, and
    * viewProvider the SourceStore, so go by the declared generic types.
    */
   private final Provider<OrientationHandler> eventsProvider;
   private final Provider<SourceStore> viewProvider;
   private final Provider<VrApi> vrApiProvider;
   private final Provider<PlayerEventEmitter> playbackProvider;
   private final Provider<ObservableRenderer> rendererProvider;


   /**
    * Parameters follow the binder's constructor order (emitter, source store, orientation handler,
    * VR API, renderer), not the field declaration order. Assignment is by name.
    */
   public VrControllerFactory(Provider<PlayerEventEmitter> playbackProvider, Provider<SourceStore> viewProvider, Provider<OrientationHandler> eventsProvider, Provider<VrApi> vrApiProvider, Provider<ObservableRenderer> rendererProvider) {
      this.playbackProvider = playbackProvider;
      this.viewProvider = viewProvider;
      this.eventsProvider = eventsProvider;
      this.vrApiProvider = vrApiProvider;
      this.rendererProvider = rendererProvider;
   }

   @Override
   public VrRendererBinder get() {
      // The providers are read in the same order as newInstance's parameters. The five types are
      // all different, so a swap here would not compile.
      return newInstance(this.playbackProvider.get(), this.viewProvider.get(), this.eventsProvider.get(), this.vrApiProvider.get(), this.rendererProvider.get());
   }

   public static VrControllerFactory create(Provider<PlayerEventEmitter> playbackProvider, Provider<SourceStore> viewProvider, Provider<OrientationHandler> eventsProvider, Provider<VrApi> vrApiProvider, Provider<ObservableRenderer> rendererProvider) {
      return new VrControllerFactory(playbackProvider, viewProvider, eventsProvider, vrApiProvider, rendererProvider);
   }

   /**
    * Builds the binder directly, so code outside injection can create one when it already holds
    * all five dependencies.
    */
   public static VrRendererBinder newInstance(PlayerEventEmitter eventEmitter, SourceStore sourceStore, OrientationHandler orientationHandler, VrApi vrApi, ObservableRenderer renderer) {
      return new VrRendererBinder(eventEmitter, sourceStore, orientationHandler, vrApi, renderer);
   }
}
