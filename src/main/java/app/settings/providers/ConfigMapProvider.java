package app.settings.providers;

import app.ui.image.ImageUrlHandlerConfigurator;

import app.util2.SharedPreferencesWrapper;

import java.util.Set;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigMapProvider implements Provider<ImageUrlHandlerConfigurator> {
  public static ImageUrlHandlerConfigurator newInstance(ConfigSource configPoint,
      SharedPreferencesWrapper prefs, Set<String> keys) {
    // prefs and keys are passed on unchanged; a null configurator is rejected by checkNotNull.
    return Preconditions.checkNotNull(configPoint.configMap(prefs, keys));
  }
}
