package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class DefaultStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null default value instead of handing it out.
    return Providers.checkNotNull(configPoint.defaultValue());
  }
}
