package app.settings.providers;

import app.consent2.ConsentService;
import app.util.ConsentUrlBuilder;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RequestClientProvider implements Provider<ConsentUrlBuilder> {
  public static ConsentUrlBuilder newInstance(ConfigSource configPoint,
      ConsentService consentService) {
    // consentService is passed on unchanged; a null builder is rejected by checkNotNull.
    return Preconditions.checkNotNull(configPoint.requestClient(consentService));
  }
}
