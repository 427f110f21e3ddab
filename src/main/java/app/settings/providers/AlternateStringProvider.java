package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AlternateStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null alternate value instead of returning it.
    return Preconditions.checkNotNull(configPoint.alternate());
  }
}
