/*
 * Produces a String for Dagger, built by the stored SsoAccountManagerFactory from a base URL and a
 * hash; each is fetched from its own provider on every get().
 */
package app.sso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
  private final SsoAccountManagerFactory factory;
  private final javax.inject.Provider<String> baseUrlProvider;
  private final javax.inject.Provider<String> ssoHashProvider;

  public StringProvider(SsoAccountManagerFactory factory, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<String> ssoHashProvider) {
    this.factory = factory;
    this.baseUrlProvider = baseUrlProvider;
    this.ssoHashProvider = ssoHashProvider;
  }

  @Override
  public String get() {
    return provideString(factory, baseUrlProvider.get(), ssoHashProvider.get());
  }

  public static String provideString(SsoAccountManagerFactory factory, String baseUrl,
      String ssoHash) {
    // The order flips here: buildUserDataUrl takes the hash first, and both values are Strings, so
    // swapping them would still compile.
    return Preconditions.checkNotNull(factory.buildUserDataUrl(ssoHash, baseUrl));
  }
}
