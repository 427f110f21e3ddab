/*
 * Builds the ContentRepository binding for Dagger. get() takes one value from each of eight
 * injected providers and passes them, with the stored module, to the static provideRepository.
 * That method asks the module's createContentRepository to build the repository and throws if it
 * returns null. The class holds no state besides the module and the providers, so every get()
 * resolves the dependencies again and calls the module again.
 */
package app.content3;

import app.assets.AssetsClient;
import app.dispatch.DispatcherProvider;
import app.location.WeatherSource;
import app.region.RegionRepository;
import app.util2.ConnectivityChecker;

import apiinfo.ApiInfoRepository;
import repository.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network2.NetworkManager;

public final class ContentRepositoryProvider implements Factory<ContentRepository> {
  /**
   * Held directly rather than through a provider, so the same module instance serves every get()
   * call.
   */
  private final ContentRepositoryModule module;
  private final javax.inject.Provider<String> hostProvider;
  private final javax.inject.Provider<NetworkManager> networkClientProvider;
  private final javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;
  private final javax.inject.Provider<ApiInfoRepository> apiUrlStoreProvider;
  private final javax.inject.Provider<WeatherSource> weatherStoreProvider;
  private final javax.inject.Provider<RegionRepository> regionStoreProvider;
  private final javax.inject.Provider<AssetsClient> assetsProvider;
  private final javax.inject.Provider<DispatcherProvider> uiContextProvider;

  public ContentRepositoryProvider(ContentRepositoryModule module, javax.inject.Provider<String> hostProvider, javax.inject.Provider<NetworkManager> networkClientProvider, javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider, javax.inject.Provider<ApiInfoRepository> apiUrlStoreProvider, javax.inject.Provider<WeatherSource> weatherStoreProvider, javax.inject.Provider<RegionRepository> regionStoreProvider, javax.inject.Provider<AssetsClient> assetsProvider, javax.inject.Provider<DispatcherProvider> uiContextProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.networkClientProvider = networkClientProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.apiUrlStoreProvider = apiUrlStoreProvider;
    this.weatherStoreProvider = weatherStoreProvider;
    this.regionStoreProvider = regionStoreProvider;
    this.assetsProvider = assetsProvider;
    this.uiContextProvider = uiContextProvider;
  }

  @Override
  public ContentRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in this fixed order on
    // every call.
    return provideRepository(module, hostProvider.get(), networkClientProvider.get(), connectivityCheckerProvider.get(), apiUrlStoreProvider.get(), weatherStoreProvider.get(), regionStoreProvider.get(), assetsProvider.get(), uiContextProvider.get());
  }

  /**
   * Static so that a caller with ready-made values can build the repository without a factory
   * instance; the parameters reach createContentRepository in this same order.
   */
  public static ContentRepository provideRepository(ContentRepositoryModule module, String host,
      NetworkManager networkClient, ConnectivityChecker connectivityChecker,
      ApiInfoRepository apiUrlStore, WeatherSource weatherStore, RegionRepository regionStore,
      AssetsClient assets, DispatcherProvider uiContext) {
    // A null from the module raises an exception here instead of being returned.
    return Preconditions.checkNotNull(module.createContentRepository(host, networkClient, connectivityChecker, apiUrlStore, weatherStore, regionStore, assets, uiContext));
  }
}
