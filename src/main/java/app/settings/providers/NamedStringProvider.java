package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NamedStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, String key) {
    // A null from named(key) is rejected by checkNotNull, never returned.
    return Preconditions.checkNotNull(configPoint.named(key));
  }
}
