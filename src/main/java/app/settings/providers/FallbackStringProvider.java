/*
 * Supplies a String from fallback() on a ConfigSource that its provider hands out on each get(); a
 * null value is rejected by checkNotNull with a NullPointerException.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FallbackStringProvider implements Provider<String> {
  private final Provider<ConfigSource> configPointProvider;

  public FallbackStringProvider(Provider<ConfigSource> configPointProvider) {
    this.configPointProvider = configPointProvider;
  }

  @Override
  public String get() {
    return newInstance(configPointProvider.get());
  }

  public static String newInstance(ConfigSource configPoint) {
    return Preconditions.checkNotNull(configPoint.fallback());
  }
}
