/*
 * Yields a Looper by resolving a Context on each get() and passing it to
 * AndroidModule.provideMainLooper, then through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import android.content.Context;
import android.os.Looper;

public final class LooperProvider implements vh.b_2<Looper> {
  private final AndroidModule androidModule;

  private final st.a_2<Context> contextProvider;

  public LooperProvider(AndroidModule androidModule, st.a_2<Context> contextProvider) {
    this.androidModule = androidModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Looper get() {
    return provideLooper(androidModule, contextProvider.get());
  }

  public static LooperProvider create(AndroidModule androidModule,
      st.a_2<Context> contextProvider) {
    return new LooperProvider(androidModule, contextProvider);
  }

  /**
   * get() and callers that already hold a Context both go through this static method, so any
   * change to how the Looper is obtained belongs here.
   */
  public static Looper provideLooper(AndroidModule androidModule, Context context) {
    return vh.d_2.d(androidModule.provideMainLooper(context));
  }
}
