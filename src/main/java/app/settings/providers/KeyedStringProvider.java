package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class KeyedStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, String key) {
    // A null from keyed(key) is rejected by checkNotNull, never returned.
    return Preconditions.checkNotNull(configPoint.keyed(key));
  }
}
