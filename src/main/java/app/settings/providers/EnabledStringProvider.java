package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class EnabledStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, boolean key) {
    // A null from enabled(key) is rejected by checkNotNull, never returned.
    return Providers.checkNotNull(configPoint.enabled(key));
  }
}
