/*
 * Yields an AssetManager from AndroidModule.provideAssets. The Context it needs is pulled from
 * contextProvider on each get(), and the module's result goes through vh.d_2.d before it is
 * returned.
 */
package com.bitmovin.player.di3;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetManagerProvider implements vh.b_2<AssetManager> {
  private final AndroidModule androidModule;

  private final st.a_2<Context> contextProvider;

  public AssetManagerProvider(AndroidModule androidModule,
      st.a_2<Context> contextProvider) {
    this.androidModule = androidModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(androidModule, contextProvider.get());
  }

  public static AssetManagerProvider create(AndroidModule androidModule,
      st.a_2<Context> contextProvider) {
    return new AssetManagerProvider(androidModule, contextProvider);
  }

  /**
   * Static, so a caller that already holds a Context can skip the provider; get() routes through
   * this same method.
   */
  public static AssetManager provideAssetManager(AndroidModule androidModule, Context context) {
    return vh.d_2.d(androidModule.provideAssets(context));
  }
}
