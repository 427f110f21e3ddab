package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class KeyedStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, String key) {
    // A null from keyed(key) is rejected by checkNotNull, never returned.
    return Providers.checkNotNull(configPoint.keyed(key));
  }
}
