/*
 * Returns whatever PlayerStateModule.getPlayerEvents() gives, typed as
 * RemoteVolumeProcessingService, for the module passed in at construction; get() asks the module
 * again on every call, so nothing is cached here.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.cast.RemoteVolumeProcessingService;

public final class DelegateSourceProvider implements vh.b_2<RemoteVolumeProcessingService> {
  private final PlayerStateModule component;

  public DelegateSourceProvider(PlayerStateModule component) {
    this.component = component;
  }

  public static RemoteVolumeProcessingService getSource(PlayerStateModule instance) {
    return instance.getPlayerEvents();
  }

  @Override
  public RemoteVolumeProcessingService get() {
    return DelegateSourceProvider.getSource(component);
  }

  public static DelegateSourceProvider create(PlayerStateModule component) {
    return new DelegateSourceProvider(component);
  }
}
