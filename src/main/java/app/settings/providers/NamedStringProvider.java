package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class NamedStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, String key) {
    // A null from named(key) is rejected by checkNotNull, never returned.
    return Providers.checkNotNull(configPoint.named(key));
  }
}
