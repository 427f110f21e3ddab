/*
 * Supplies the Set<String> returned by stringSet(key), fetching the ConfigSource from its provider
 * at each get() while the key stays fixed; a null set makes checkNotNull throw a
 * NullPointerException.
 */
package app.settings.providers;

import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SetStringProvider implements Provider<Set<String>> {
  private final Provider<ConfigSource> configPointProvider;

  private final String key;

  public SetStringProvider(Provider<ConfigSource> configPointProvider, String key) {
    this.configPointProvider = configPointProvider;
    this.key = key;
  }

  @Override
  public Set<String> get() {
    return newInstance(configPointProvider.get(), key);
  }

  public static Set<String> newInstance(ConfigSource configPoint, String key) {
    return Preconditions.checkNotNull(configPoint.stringSet(key));
  }
}
