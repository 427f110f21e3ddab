/*
 * Creates a DisplayResolutionProvider from an Android Context; get() reads the Context holder on
 * each call and always constructs a new DisplayResolutionProvider instead of reusing one.
 */
package com.bitmovin.player.scope;

import android.content.Context;

public final class ServiceFactory implements vh.b_2<DisplayResolutionProvider> {
  private final st.a_2<Context> context;

  public ServiceFactory(st.a_2<Context> context) {
    this.context = context;
  }

  @Override
  public DisplayResolutionProvider get() {
    return create(context.get());
  }

  public static ServiceFactory create(st.a_2<Context> context) {
    return new ServiceFactory(context);
  }

  public static DisplayResolutionProvider create(Context context) {
    return new DisplayResolutionProvider(context);
  }
}
