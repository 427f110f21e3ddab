/*
 * Builds an ImageUrlHandlerConfigurator by passing a SharedPreferencesWrapper and a set of keys to
 * configMap on a ConfigSource fixed at construction; a null result fails
 * Preconditions.checkNotNull with a NullPointerException.
 */
package app.settings.providers;

import app.ui.image.ImageUrlHandlerConfigurator;

import app.util2.SharedPreferencesWrapper;

import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigMapProvider implements Provider<ImageUrlHandlerConfigurator> {
  private final ConfigSource configPoint;

  private final Provider<SharedPreferencesWrapper> prefsProvider;

  private final Provider<Set<String>> keysProvider;

  public ConfigMapProvider(ConfigSource configPoint,
      Provider<SharedPreferencesWrapper> prefsProvider, Provider<Set<String>> keysProvider) {
    this.configPoint = configPoint;
    this.prefsProvider = prefsProvider;
    this.keysProvider = keysProvider;
  }

  @Override
  public ImageUrlHandlerConfigurator get() {
    // The preferences and the key set are taken fresh from their providers on every get(), while
    // the ConfigSource stays the same.
    return newInstance(configPoint, prefsProvider.get(), keysProvider.get());
  }

  public static ImageUrlHandlerConfigurator newInstance(ConfigSource configPoint,
      SharedPreferencesWrapper prefs, Set<String> keys) {
    return Preconditions.checkNotNull(configPoint.configMap(prefs, keys));
  }
}
