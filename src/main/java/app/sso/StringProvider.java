package app.sso;

import factory.Factory;
import factory.Providers;

public final class StringProvider implements Factory<String> {
  /**
   * Has the factory build the user data URL from the base URL and hash.
   */
  public static String provideString(SsoAccountManagerFactory factory, String baseUrl,
      String ssoHash) {
    return Providers.checkNotNull(factory.buildUserDataUrl(baseUrl, ssoHash));
  }
}
