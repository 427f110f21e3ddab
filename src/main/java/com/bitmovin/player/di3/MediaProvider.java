/*
 * Supplies a LivePlaybackInfo taken straight from CoreModule.getSourceManager() on each get().
 * Nothing is stored beyond the module reference given to the constructor.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.time.LivePlaybackInfo;

public final class MediaProvider implements vh.b_2<LivePlaybackInfo> {
  private final CoreModule coreModule;

  public MediaProvider(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static LivePlaybackInfo provide(CoreModule coreModule) {
    return coreModule.getSourceManager();
  }

  @Override
  public LivePlaybackInfo get() {
    return provide(coreModule);
  }

  public static MediaProvider create(CoreModule coreModule) {
    return new MediaProvider(coreModule);
  }
}
