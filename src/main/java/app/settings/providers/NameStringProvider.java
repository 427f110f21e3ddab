/*
 * Supplies a String from name() on the ConfigSource its provider returns at each get(); a null
 * value fails checkNotNull with a NullPointerException.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NameStringProvider implements Provider<String> {
  private final Provider<ConfigSource> configPointProvider;

  public NameStringProvider(Provider<ConfigSource> configPointProvider) {
    this.configPointProvider = configPointProvider;
  }

  @Override
  public String get() {
    return newInstance(configPointProvider.get());
  }

  public static String newInstance(ConfigSource configPoint) {
    return Preconditions.checkNotNull(configPoint.name());
  }
}
