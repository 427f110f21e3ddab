package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ToggleStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint, boolean key) {
    // A null from toggle(key) is rejected by checkNotNull, never returned.
    return Preconditions.checkNotNull(configPoint.toggle(key));
  }
}
