package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class NameStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null name instead of handing it out.
    return Providers.checkNotNull(configPoint.name());
  }
}
