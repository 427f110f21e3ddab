/*
 * Hands out a CastPlayerAdapter taken from CoreModule.getTrackManager() on each get(), with no
 * caching and no wrapping, so the module decides whether the same instance comes back.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.core.CastPlayerAdapter;

public final class CapabilityProvider implements vh.b_2<CastPlayerAdapter> {
  private final CoreModule coreModule;

  public CapabilityProvider(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static CastPlayerAdapter provide(CoreModule coreModule) {
    return coreModule.getTrackManager();
  }

  @Override
  public CastPlayerAdapter get() {
    return provide(coreModule);
  }

  public static CapabilityProvider create(CoreModule coreModule) {
    return new CapabilityProvider(coreModule);
  }
}
