/*
 * Supplies a String from version() on a ConfigSource pulled from its provider at each get();
 * checkNotNull throws a NullPointerException when the value is null.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class VersionStringProvider implements Provider<String> {
  private final Provider<ConfigSource> configPointProvider;

  public VersionStringProvider(Provider<ConfigSource> configPointProvider) {
    this.configPointProvider = configPointProvider;
  }

  @Override
  public String get() {
    return newInstance(configPointProvider.get());
  }

  public static String newInstance(ConfigSource configPoint) {
    return Preconditions.checkNotNull(configPoint.version());
  }
}
