package app.network;

import android.content.SharedPreferences;

import java.util.List;

import network2.CookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<CookieStore> {
  @Override
  public CookieStore get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  /**
   * Use this instead of get; the module builds the store, and checkNotNull rejects a null result.
   */
  public static CookieStore provide(NetworkModule m_Singleton,
                                    SharedPreferences m_Preferences,
                                    List<String> m_P_String) {
    return Preconditions.checkNotNull(m_Singleton.createCookieStore(m_Preferences, m_P_String));
  }
}
