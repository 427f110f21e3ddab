/*
 * Adapts ProviderModule.provideVideoSourceLoader to a Factory, taking the same four dependencies
 * as FirstProvider. The constructor only stores the module and providers. Each get() draws a fresh
 * value from every provider and forwards them through the static provide, which rejects a null
 * result from the module. No caching happens here, so repeated get() calls rebuild the loader
 * unless a wrapper memoizes it.
 */
package app.providers2;

import advertising.AdvertisingService;
import apiinfo.ApiInfoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.dispatch.DispatcherProvider;
import network2.NetworkManager;
import app.video.player.VideoSourceLoader;

/**
 * Provides a {@link VideoSourceLoader} from the {@link ProviderModule}.
 */
public final class SecondProvider implements Factory<VideoSourceLoader> {
  private final ProviderModule module;
  private final javax.inject.Provider<NetworkManager> networkManagerProvider;
  private final javax.inject.Provider<AdvertisingService> advertisingServiceProvider;
  private final javax.inject.Provider<ApiInfoRepository> apiInfoRepositoryProvider;
  private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

  public SecondProvider(ProviderModule module, javax.inject.Provider<NetworkManager> networkManagerProvider, javax.inject.Provider<AdvertisingService> advertisingServiceProvider, javax.inject.Provider<ApiInfoRepository> apiInfoRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.advertisingServiceProvider = advertisingServiceProvider;
    this.apiInfoRepositoryProvider = apiInfoRepositoryProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public VideoSourceLoader get() {
    // Providers are queried left to right, so an exception from one leaves the later providers
    // untouched and no loader is built.
    return provide(module, networkManagerProvider.get(), advertisingServiceProvider.get(), apiInfoRepositoryProvider.get(), dispatcherProviderProvider.get());
  }

  /**
   * Usable without an instance when the dependencies are already at hand; the null check applies
   * on this path too.
   */
  public static VideoSourceLoader provide( final ProviderModule module,
                                final NetworkManager networkManager,
                                final AdvertisingService advertisingService,
                                final ApiInfoRepository apiInfoRepository,
                                final DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(
            module.provideVideoSourceLoader(networkManager, advertisingService, apiInfoRepository, dispatcherProvider));
  }

}
