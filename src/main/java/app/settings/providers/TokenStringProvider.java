/*
 * Supplies a String from token() on a ConfigSource fetched from its provider at each get(); a null
 * value makes checkNotNull throw a NullPointerException.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TokenStringProvider implements Provider<String> {
  private final Provider<ConfigSource> configPointProvider;

  public TokenStringProvider(Provider<ConfigSource> configPointProvider) {
    this.configPointProvider = configPointProvider;
  }

  @Override
  public String get() {
    return newInstance(configPointProvider.get());
  }

  public static String newInstance(ConfigSource configPoint) {
    return Preconditions.checkNotNull(configPoint.token());
  }
}
