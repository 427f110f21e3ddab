package app.sso;

import app.auth.Marker;
import app.session.SessionRepository;

import factory.Factory;
import factory.Providers;

public final class ConfigProvider implements Factory<Marker> {
  /**
   * Asks the factory for the marker tied to this session repository, then passes it through
   * checkNotNull.
   */
  public static Marker provideConfig(SsoAccountManagerFactory factory,
      SessionRepository sessionRepository) {
    return Providers.checkNotNull(factory.createSsoAccountManager(sessionRepository));
  }
}
