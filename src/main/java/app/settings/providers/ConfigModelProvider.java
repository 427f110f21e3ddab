/*
 * Supplies the TrackingConfig returned by trackingConfig() on a ConfigSource fetched from its
 * provider at every get(); newInstance rejects a null result by throwing a NullPointerException.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import tracking.TrackingConfig;

public final class ConfigModelProvider implements Provider<TrackingConfig> {
  private final Provider<ConfigSource> configPointProvider;

  public ConfigModelProvider(Provider<ConfigSource> configPointProvider) {
    this.configPointProvider = configPointProvider;
  }

  @Override
  public TrackingConfig get() {
    return newInstance(configPointProvider.get());
  }

  public static TrackingConfig newInstance(ConfigSource configPoint) {
    return Preconditions.checkNotNull(configPoint.trackingConfig());
  }
}
