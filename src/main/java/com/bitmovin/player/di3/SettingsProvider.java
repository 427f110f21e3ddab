/*
 * Returns the AdvertisingService that PlaybackStateModule.getPlaybackSession() yields. The module
 * is fixed at construction and asked again on each get(); nothing is cached or wrapped, so reuse
 * depends on the module.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.ads2.AdvertisingService;

public final class SettingsProvider implements vh.b_2<AdvertisingService> {
  private final PlaybackStateModule playbackStateModule;

  public SettingsProvider(PlaybackStateModule playbackStateModule) {
    this.playbackStateModule = playbackStateModule;
  }

  public static AdvertisingService provide(PlaybackStateModule playbackStateModule) {
    return playbackStateModule.getPlaybackSession();
  }

  @Override
  public AdvertisingService get() {
    return provide(playbackStateModule);
  }

  public static SettingsProvider create(PlaybackStateModule playbackStateModule) {
    return new SettingsProvider(playbackStateModule);
  }
}
