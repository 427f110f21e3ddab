/*
 * Builds a ConsentUrlBuilder by handing a ConsentService to requestClient on a ConfigSource fixed
 * at construction; a null result makes Preconditions.checkNotNull throw a NullPointerException.
 */
package app.settings.providers;

import app.consent2.ConsentService;
import app.util.ConsentUrlBuilder;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RequestClientProvider implements Provider<ConsentUrlBuilder> {
  private final ConfigSource configPoint;

  private final Provider<ConsentService> consentServiceProvider;

  public RequestClientProvider(ConfigSource configPoint,
      Provider<ConsentService> consentServiceProvider) {
    this.configPoint = configPoint;
    this.consentServiceProvider = consentServiceProvider;
  }

  @Override
  public ConsentUrlBuilder get() {
    // The ConsentService is fetched from its provider on every get(), so each call may receive a
    // different instance.
    return newInstance(configPoint, consentServiceProvider.get());
  }

  public static ConsentUrlBuilder newInstance(ConfigSource configPoint,
      ConsentService consentService) {
    return Preconditions.checkNotNull(configPoint.requestClient(consentService));
  }
}
