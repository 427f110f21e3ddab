package app.sso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
  /**
   * Has the factory build the user data URL from the base URL and hash.
   */
  public static String provideString(SsoAccountManagerFactory factory, String baseUrl,
      String ssoHash) {
    return Preconditions.checkNotNull(factory.buildUserDataUrl(baseUrl, ssoHash));
  }
}
