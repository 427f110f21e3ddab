/*
 * Builds a BottomBarItemSource by passing an ApiInfoRepository, a ConsentService and a
 * ConsentUrlBuilder to bottomBarItems on a ConfigSource fixed at construction. The static
 * newInstance does the same work for callers that already hold the three dependencies.
 */
package app.settings.providers;

import apiinfo.ApiInfoRepository;

import app.consent2.ConsentService;
import app.util.ConsentUrlBuilder;

import bottombar2.BottomBarItemSource;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResolvedConfigProvider implements Provider<BottomBarItemSource> {
  private final ConfigSource configPoint;

  private final Provider<ApiInfoRepository> apiInfoRepositoryProvider;

  private final Provider<ConsentService> consentServiceProvider;

  private final Provider<ConsentUrlBuilder> consentUrlBuilderProvider;

  public ResolvedConfigProvider(ConfigSource configPoint,
      Provider<ApiInfoRepository> apiInfoRepositoryProvider,
      Provider<ConsentService> consentServiceProvider,
      Provider<ConsentUrlBuilder> consentUrlBuilderProvider) {
    this.configPoint = configPoint;
    this.apiInfoRepositoryProvider = apiInfoRepositoryProvider;
    this.consentServiceProvider = consentServiceProvider;
    this.consentUrlBuilderProvider = consentUrlBuilderProvider;
  }

  @Override
  public BottomBarItemSource get() {
    // All three dependencies are fetched from their providers on each get(), in argument order,
    // before bottomBarItems is called.
    return newInstance(configPoint, apiInfoRepositoryProvider.get(), consentServiceProvider.get(),
        consentUrlBuilderProvider.get());
  }

  public static BottomBarItemSource newInstance(ConfigSource configPoint,
      ApiInfoRepository apiInfoRepository, ConsentService consentService,
      ConsentUrlBuilder consentUrlBuilder) {
    // A null item source is rejected here with a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(
        configPoint.bottomBarItems(apiInfoRepository, consentService, consentUrlBuilder));
  }
}
