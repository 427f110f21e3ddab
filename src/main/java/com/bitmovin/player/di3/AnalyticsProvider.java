/*
 * Supplies a RemoteSelectedAudioTrackProcessor by returning what CoreModule.getSubtitleManager()
 * gives. Nothing is cached here, so every get() asks the module again and the module decides
 * whether the same object comes back.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.audio.RemoteSelectedAudioTrackProcessor;

public final class AnalyticsProvider implements vh.b_2<RemoteSelectedAudioTrackProcessor> {
  private final CoreModule coreModule;

  public AnalyticsProvider(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static RemoteSelectedAudioTrackProcessor provide(CoreModule coreModule) {
    return coreModule.getSubtitleManager();
  }

  @Override
  public RemoteSelectedAudioTrackProcessor get() {
    return provide(coreModule);
  }

  public static AnalyticsProvider create(CoreModule coreModule) {
    return new AnalyticsProvider(coreModule);
  }
}
