/*
 * Supplies a String from source() on a ConfigSource pulled from its provider at each get();
 * checkNotNull throws a NullPointerException when the value is null.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SourceStringProvider implements Provider<String> {
  private final Provider<ConfigSource> configPointProvider;

  public SourceStringProvider(Provider<ConfigSource> configPointProvider) {
    this.configPointProvider = configPointProvider;
  }

  @Override
  public String get() {
    return newInstance(configPointProvider.get());
  }

  public static String newInstance(ConfigSource configPoint) {
    return Preconditions.checkNotNull(configPoint.source());
  }
}
