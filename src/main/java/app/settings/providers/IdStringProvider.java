package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class IdStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null id instead of handing it out.
    return Providers.checkNotNull(configPoint.id());
  }
}
