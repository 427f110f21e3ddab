package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class IndexedStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, int index) {
    // A null from indexed(index) is rejected by checkNotNull, never returned.
    return Preconditions.checkNotNull(configPoint.indexed(index));
  }
}
