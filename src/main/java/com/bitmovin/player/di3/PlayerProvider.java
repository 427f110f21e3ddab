/*
 * Gets an AdViewGroupContainer from ComponentModule.createSourceHolder(), passed through vh.d_2.d.
 * The static method here is named resolve, not provide, so callers of the static form must use
 * that name.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.ads2.AdViewGroupContainer;

public final class PlayerProvider implements vh.b_2<AdViewGroupContainer> {
  private final ComponentModule componentModule;

  public PlayerProvider(ComponentModule componentModule) {
    this.componentModule = componentModule;
  }

  public static AdViewGroupContainer resolve(ComponentModule componentModule) {
    return vh.d_2.d(componentModule.createSourceHolder());
  }

  @Override
  public AdViewGroupContainer get() {
    return resolve(componentModule);
  }

  public static PlayerProvider create(ComponentModule componentModule) {
    return new PlayerProvider(componentModule);
  }
}
