/*
 * Exposes CoreModule.getDrmManager() as a provider of CastSourceLoader. It returns the module's
 * value on every get() without caching it or passing it through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.cast.CastSourceLoader;

public final class StorageProvider implements vh.b_2<CastSourceLoader> {
  private final CoreModule coreModule;

  public StorageProvider(CoreModule coreModule) {
    this.coreModule = coreModule;
  }

  public static CastSourceLoader provide(CoreModule coreModule) {
    return coreModule.getDrmManager();
  }

  @Override
  public CastSourceLoader get() {
    return provide(coreModule);
  }

  public static StorageProvider create(CoreModule coreModule) {
    return new StorageProvider(coreModule);
  }
}
