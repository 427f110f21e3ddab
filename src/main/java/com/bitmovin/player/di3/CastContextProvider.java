/*
 * Supplies a CastContext on demand: get() reads a ComponentFactory and a Context from the two
 * injected holders at the moment of the call and passes them to
 * CastModule.Companion.createCastContext, whose result goes through vh.d_2.d before it is
 * returned. The static create and provideCastContext give the same wiring without needing an
 * instance.
 */
package com.bitmovin.player.di3;

import android.content.Context;

import com.bitmovin.player.scope.ComponentFactory;
import com.google.android.gms.cast.framework.CastContext;

public final class CastContextProvider implements vh.b_2<CastContext> {
  private final st.a_2<ComponentFactory> sessionManagerProvider;

  private final st.a_2<Context> contextProvider;

  public CastContextProvider(st.a_2<ComponentFactory> sessionManagerProvider,
      st.a_2<Context> contextProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CastContext get() {
    return provideCastContext(sessionManagerProvider.get(), contextProvider.get());
  }

  public static CastContextProvider create(
      st.a_2<ComponentFactory> sessionManagerProvider,
      st.a_2<Context> contextProvider) {
    return new CastContextProvider(sessionManagerProvider, contextProvider);
  }

  public static CastContext provideCastContext(ComponentFactory sessionManager, Context context) {
    return vh.d_2.d(CastModule.Companion.createCastContext(sessionManager, context));
  }
}
