package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ThemeStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null theme instead of handing it out.
    return Preconditions.checkNotNull(configPoint.theme());
  }
}
