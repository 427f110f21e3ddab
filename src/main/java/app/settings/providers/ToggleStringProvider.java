package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class ToggleStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, boolean key) {
    // A null from toggle(key) is rejected by checkNotNull, never returned.
    return Providers.checkNotNull(configPoint.toggle(key));
  }
}
