/*
 * Produces a Marker for Dagger. get() resolves the SessionRepository at call time and passes it to
 * the stored SsoAccountManagerFactory's createSsoAccountManager, throwing if that returns null.
 */
package app.sso;

import app.auth.Marker;
import app.session.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<Marker> {
  private final SsoAccountManagerFactory factory;
  private final javax.inject.Provider<SessionRepository> sessionRepositoryProvider;

  public ConfigProvider(SsoAccountManagerFactory factory, javax.inject.Provider<SessionRepository> sessionRepositoryProvider) {
    this.factory = factory;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public Marker get() {
    return provideConfig(factory, sessionRepositoryProvider.get());
  }

  public static Marker provideConfig(SsoAccountManagerFactory factory,
      SessionRepository sessionRepository) {
    // The static form lets callers supply their own SessionRepository without a provider.
    return Preconditions.checkNotNull(factory.createSsoAccountManager(sessionRepository));
  }
}
