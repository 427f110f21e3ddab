package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DefaultStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null default value instead of handing it out.
    return Preconditions.checkNotNull(configPoint.defaultValue());
  }
}
