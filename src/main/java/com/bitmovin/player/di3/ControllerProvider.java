/*
 * Exposes CoreModule.getPlaybackService() as a provider of PlaybackService; get() and the static
 * provide() make the same call, with nothing cached or wrapped here.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.core.PlaybackService;

public final class ControllerProvider implements vh.b_2<PlaybackService> {
  private final CoreModule coreModule;

  public ControllerProvider(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static PlaybackService provide(CoreModule coreModule) {
    return coreModule.getPlaybackService();
  }

  @Override
  public PlaybackService get() {
    return provide(coreModule);
  }

  public static ControllerProvider create(CoreModule coreModule) {
    return new ControllerProvider(coreModule);
  }
}
