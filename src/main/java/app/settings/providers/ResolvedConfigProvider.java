package app.settings.providers;

import apiinfo.ApiInfoRepository;

import app.consent2.ConsentService;
import app.util.ConsentUrlBuilder;

import bottombar2.BottomBarItemSource;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResolvedConfigProvider implements Provider<BottomBarItemSource> {
  public static BottomBarItemSource newInstance(ConfigSource configPoint,
      ApiInfoRepository apiInfoRepository, ConsentService consentService,
      ConsentUrlBuilder consentUrlBuilder) {
    // The three services are passed on unchanged; a null item source from configPoint is rejected
    // by checkNotNull.
    return Preconditions.checkNotNull(
        configPoint.bottomBarItems(apiInfoRepository, consentService, consentUrlBuilder));
  }
}
