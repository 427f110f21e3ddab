package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class FallbackStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null fallback value instead of returning it.
    return Providers.checkNotNull(configPoint.fallback());
  }
}
