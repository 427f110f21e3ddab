package app.settings.providers;

import provision.Provider;
import provision.Providers;

public final class UrlStringProvider implements Provider<String> {
  public static String newInstance(ConfigSource configPoint) {
    // checkNotNull rejects a null url instead of handing it out.
    return Providers.checkNotNull(configPoint.url());
  }
}
