package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class IdStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null id instead of handing it out.
    return Preconditions.checkNotNull(configPoint.id());
  }
}
