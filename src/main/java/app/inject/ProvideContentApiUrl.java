/*
 * Dagger factory for the content API base URL. Each get call reads both providers again. For
 * example, true gives the stage URL whatever the edition, false with BildSport gives the sport
 * URL, and false with any other edition gives the news URL.
 */
package app.inject;

import app.environment.Edition;

/**
 * Both the validation flag and the edition go unchanged to provideContentApiUrl.
 */
public final class ProvideContentApiUrl implements dagger.internal.Factory<String> {
  private final javax.inject.Provider<Boolean> isValidationUrlProvider;
  private final javax.inject.Provider<Edition> editionProvider;

  public ProvideContentApiUrl(javax.inject.Provider<Boolean> isValidationUrlProvider, javax.inject.Provider<Edition> editionProvider) {
    this.isValidationUrlProvider = isValidationUrlProvider;
    this.editionProvider = editionProvider;
  }

  @Override
  public String get() {
    return provide(isValidationUrlProvider.get(), editionProvider.get());
  }

  /**
   * The Boolean from the provider is unboxed at the call in get, so a null there throws a
   * NullPointerException.
   */
  public static String provide(boolean isValidationUrl, Edition edition) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideContentApiUrl(isValidationUrl, edition));
  }
}
