package app.content3;

import app.assets.AssetsClient;
import app.dispatch.DispatcherProvider;
import app.location.WeatherSource;
import app.region.RegionRepository;
import app.util2.ConnectivityChecker;

import apiinfo.ApiInfoRepository;
import content.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network2.NetworkManager;

public final class ContentRepositoryProvider implements Factory<ContentRepository> {
  /**
   * Forwards every argument unchanged and in the same order, so keep this parameter list in step
   * with createContentRepository.
   */
  public static ContentRepository provideRepository(ContentRepositoryModule module, String host,
      NetworkManager networkClient, ConnectivityChecker connectivityChecker,
      ApiInfoRepository apiUrlStore, WeatherSource weatherStore, RegionRepository regionStore,
      AssetsClient assets, DispatcherProvider uiContext) {
    return Preconditions.checkNotNull(module.createContentRepository(host, networkClient, connectivityChecker, apiUrlStore, weatherStore, regionStore, assets, uiContext));
  }
}
