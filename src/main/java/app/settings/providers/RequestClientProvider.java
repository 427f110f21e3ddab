package app.settings.providers;

import app.consent2.ConsentService;
import app.util.ConsentUrlBuilder;

import provision.Provider;
import provision.Providers;

public final class RequestClientProvider implements Provider<ConsentUrlBuilder> {
  public static ConsentUrlBuilder newInstance(ConfigSource configPoint,
      ConsentService consentService) {
    // consentService is passed on unchanged; a null builder is rejected by checkNotNull.
    return Providers.checkNotNull(configPoint.requestClient(consentService));
  }
}
