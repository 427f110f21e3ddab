package app.settings.providers;

import provision.Provider;
import provision.Providers;

import tracking.TrackingConfig;

public final class ConfigModelProvider implements Provider<TrackingConfig> {
  public static TrackingConfig newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null tracking config instead of returning it.
    return Providers.checkNotNull(configPoint.trackingConfig());
  }
}
