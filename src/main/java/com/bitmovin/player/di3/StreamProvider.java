/*
 * Supplies a RemoteSelectedSubtitleTrackProcessor taken from CoreModule.getAdManager() on each
 * get(). The value is returned as is, with no vh.d_2.d step, unlike the providers here that call a
 * factory.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.subtitle2.RemoteSelectedSubtitleTrackProcessor;

public final class StreamProvider implements vh.b_2<RemoteSelectedSubtitleTrackProcessor> {
  private final CoreModule coreModule;

  public StreamProvider(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static RemoteSelectedSubtitleTrackProcessor provide(CoreModule coreModule) {
    return coreModule.getAdManager();
  }

  @Override
  public RemoteSelectedSubtitleTrackProcessor get() {
    return provide(coreModule);
  }

  public static StreamProvider create(CoreModule coreModule) {
    return new StreamProvider(coreModule);
  }
}
