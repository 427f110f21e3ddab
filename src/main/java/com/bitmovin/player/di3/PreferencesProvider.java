/*
 * Supplies SharedPreferences by resolving a Context on each get() and passing it to
 * AndroidModule.provideSharedPreferences, then through vh.d_2.d.
 */
package com.bitmovin.player.di3;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesProvider implements vh.b_2<SharedPreferences> {
  private final AndroidModule androidModule;

  private final st.a_2<Context> contextProvider;

  public PreferencesProvider(AndroidModule androidModule,
      st.a_2<Context> contextProvider) {
    this.androidModule = androidModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(androidModule, contextProvider.get());
  }

  public static PreferencesProvider create(AndroidModule androidModule,
      st.a_2<Context> contextProvider) {
    return new PreferencesProvider(androidModule, contextProvider);
  }

  /**
   * Static, so a caller with a Context in hand can get preferences without building a provider;
   * get() uses the same path, so both routes return what the module gives for that Context.
   */
  public static SharedPreferences providePreferences(AndroidModule androidModule, Context context) {
    return vh.d_2.d(androidModule.provideSharedPreferences(context));
  }
}
