package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class BooleanFlagStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, boolean key) {
    // A null from flag(key) is rejected by checkNotNull, never returned.
    return Preconditions.checkNotNull(configPoint.flag(key));
  }
}
