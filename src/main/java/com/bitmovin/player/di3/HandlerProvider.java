/*
 * Builds an Android Handler by resolving a Looper from looperProvider on each get() and passing
 * it, with the module, to AndroidModule.createHandler.
 */
package com.bitmovin.player.di3;

import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider implements vh.b_2<Handler> {
  private final AndroidModule androidModule;

  private final st.a_2<Looper> looperProvider;

  public HandlerProvider(AndroidModule androidModule, st.a_2<Looper> looperProvider) {
    this.androidModule = androidModule;
    this.looperProvider = looperProvider;
  }

  @Override
  public Handler get() {
    return provideHandler(androidModule, looperProvider.get());
  }

  public static HandlerProvider create(AndroidModule androidModule,
      st.a_2<Looper> looperProvider) {
    return new HandlerProvider(androidModule, looperProvider);
  }

  /**
   * Static, so a caller holding a Looper can build the Handler without a provider; get() delegates
   * here after resolving looperProvider, and the result goes through vh.d_2.d.
   */
  public static Handler provideHandler(AndroidModule androidModule, Looper looper) {
    return vh.d_2.d(androidModule.createHandler(looper));
  }
}
