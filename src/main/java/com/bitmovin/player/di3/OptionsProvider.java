/*
 * Returns the AdVolumeController that PlaybackStateModule.getPlaybackSettings() yields. The module
 * reference is fixed at construction and queried again on every get(), so any reuse of the result
 * is up to the module.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.ads2.AdVolumeController;

public final class OptionsProvider implements vh.b_2<AdVolumeController> {
  private final PlaybackStateModule playbackStateModule;

  public OptionsProvider(PlaybackStateModule playbackStateModule) {
    this.playbackStateModule = playbackStateModule;
  }

  public static AdVolumeController provide(PlaybackStateModule playbackStateModule) {
    return playbackStateModule.getPlaybackSettings();
  }

  @Override
  public AdVolumeController get() {
    return provide(playbackStateModule);
  }

  public static OptionsProvider create(PlaybackStateModule playbackStateModule) {
    return new OptionsProvider(playbackStateModule);
  }
}
