package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class TokenStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null token instead of handing it out.
    return Providers.checkNotNull(configPoint.token());
  }
}
