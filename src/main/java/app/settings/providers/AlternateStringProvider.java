package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class AlternateStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null alternate value instead of returning it.
    return Providers.checkNotNull(configPoint.alternate());
  }
}
