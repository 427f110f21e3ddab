/*
 * Static bridge that has NetworkModule build a CookieStore from SharedPreferences and a list of
 * cookie names; get() throws, so the store is reachable only through provide().
 */
package app.network;

import android.content.SharedPreferences;

import java.util.List;

import network2.CookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CookieStoreProvider implements Factory<CookieStore> {
  @Override
  public CookieStore get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  public static CookieStore provide(NetworkModule module,
                                    SharedPreferences sharedPreferences,
                                    List<String> cookieNames) {
    // A null store from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.createCookieStore(sharedPreferences, cookieNames));
  }
}
