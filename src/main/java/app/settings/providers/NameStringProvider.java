package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NameStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null name instead of handing it out.
    return Preconditions.checkNotNull(configPoint.name());
  }
}
