package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class IndexedStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, int index) {
    // A null from indexed(index) is rejected by checkNotNull, never returned.
    return Providers.checkNotNull(configPoint.indexed(index));
  }
}
