package app.settings.providers;

import java.util.Set;

import provision.Provider;
import provision.Providers;

public final class SetStringProvider implements Provider<Set<String>> {
  public static Set<String> newInstance(ConfigSource configPoint, String key) {
    // A null set from stringSet(key) is rejected by checkNotNull.
    return Providers.checkNotNull(configPoint.stringSet(key));
  }
}
