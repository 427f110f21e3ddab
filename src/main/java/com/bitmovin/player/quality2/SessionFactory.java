/*
 * Dagger factory for TrackSelectionHandler. Each get() draws one value from each of seven
 * providers: a name, a SourceStore3, video and audio quality mappers, a subtitle track translator,
 * a BitmovinTrackSelector and a PlayerEngine. It passes them to newInstance, which constructs the
 * handler. create() builds the factory from providers, and newInstance builds a handler directly
 * from plain values.
 */
package com.bitmovin.player.quality2;

import com.bitmovin.player.audio.AudioQualityMapper;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.quality.VideoQualityMapper;
import com.bitmovin.player.state.SourceStore3;
import com.bitmovin.player.subtitle2.SubtitleTrackTranslator;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<TrackSelectionHandler> {

   /**
    * Apart from nameProvider and configProvider, field names do not reflect their types. For
    * example, timerProvider supplies the VideoQualityMapper and adProvider the AudioQualityMapper,
    * so go by the declared types.
    */
   private final Provider<String> nameProvider;
   private final Provider<PlayerEngine> sessionSettingsProvider;
   private final Provider<VideoQualityMapper> timerProvider;
   private final Provider<SubtitleTrackTranslator> networkProvider;
   private final Provider<BitmovinTrackSelector> analyticsProvider;
   private final Provider<SourceStore3> configProvider;
   private final Provider<AudioQualityMapper> adProvider;


   /**
    * Parameter order here (name, store, video mapper, subtitle translator, audio mapper, selector,
    * engine) differs from the field declaration order. The assignments go by name, so only callers
    * depend on this order.
    */
   public SessionFactory(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<VideoQualityMapper> timerProvider, Provider<SubtitleTrackTranslator> networkProvider, Provider<AudioQualityMapper> adProvider, Provider<BitmovinTrackSelector> analyticsProvider, Provider<PlayerEngine> sessionSettingsProvider) {
      this.nameProvider = nameProvider;
      this.configProvider = configProvider;
      this.timerProvider = timerProvider;
      this.networkProvider = networkProvider;
      this.adProvider = adProvider;
      this.analyticsProvider = analyticsProvider;
      this.sessionSettingsProvider = sessionSettingsProvider;
   }

   @Override
   public TrackSelectionHandler get() {
      // Arguments follow newInstance's parameter order. Swapping two providers of the same type
      // would still compile and silently give the handler the wrong dependency.
      return newInstance(this.nameProvider.get(), this.configProvider.get(), this.timerProvider.get(), this.networkProvider.get(), this.adProvider.get(), this.analyticsProvider.get(), this.sessionSettingsProvider.get());
   }

   public static SessionFactory create(Provider<String> nameProvider, Provider<SourceStore3> configProvider, Provider<VideoQualityMapper> timerProvider, Provider<SubtitleTrackTranslator> networkProvider, Provider<AudioQualityMapper> adProvider, Provider<BitmovinTrackSelector> analyticsProvider, Provider<PlayerEngine> sessionSettingsProvider) {
      return new SessionFactory(nameProvider, configProvider, timerProvider, networkProvider, adProvider, analyticsProvider, sessionSettingsProvider);
   }

   /**
    * The order matches the TrackSelectionHandler constructor exactly, so each dependency is
    * forwarded to the same position.
    */
   public static TrackSelectionHandler newInstance(String name, SourceStore3 sourceStore, VideoQualityMapper videoQualityMapper, SubtitleTrackTranslator subtitleTrackTranslator, AudioQualityMapper audioQualityMapper, BitmovinTrackSelector trackSelector, PlayerEngine engine) {
      return new TrackSelectionHandler(name, sourceStore, videoQualityMapper, subtitleTrackTranslator, audioQualityMapper, trackSelector, engine);
   }
}
