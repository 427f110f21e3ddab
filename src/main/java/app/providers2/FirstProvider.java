/*
 * Adapts ProviderModule.provideVideoTeaserLoader to a Factory. The constructor stores the module
 * and four dependency providers. get() pulls one value from each provider and passes them to the
 * static provide, which hands them to the module and throws if the module returns null. Nothing is
 * cached, so each get() asks every provider again and yields whatever the module builds.
 */
package app.providers2;

import advertising.AdvertisingService;
import apiinfo.ApiInfoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.dispatch.DispatcherProvider;
import network2.NetworkManager;
import video.teaser.VideoTeaserLoader;

/**
 * Provides a {@link VideoTeaserLoader} from the {@link ProviderModule}.
 */

public final class FirstProvider implements Factory<VideoTeaserLoader> {
  private final ProviderModule module;
  private final javax.inject.Provider<NetworkManager> networkManagerProvider;
  private final javax.inject.Provider<AdvertisingService> advertisingServiceProvider;
  private final javax.inject.Provider<ApiInfoRepository> apiInfoRepositoryProvider;
  private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

  public FirstProvider(ProviderModule module, javax.inject.Provider<NetworkManager> networkManagerProvider, javax.inject.Provider<AdvertisingService> advertisingServiceProvider, javax.inject.Provider<ApiInfoRepository> apiInfoRepositoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.advertisingServiceProvider = advertisingServiceProvider;
    this.apiInfoRepositoryProvider = apiInfoRepositoryProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public VideoTeaserLoader get() {
    // Dependencies are fetched in argument order, so if one provider throws, the providers after
    // it are never called.
    return provide(module, networkManagerProvider.get(), advertisingServiceProvider.get(), apiInfoRepositoryProvider.get(), dispatcherProviderProvider.get());
  }

  /**
   * Static, so a caller already holding the four dependencies can build a loader without a Factory
   * instance.
   */
  public static VideoTeaserLoader provide( final ProviderModule module,
                                final NetworkManager networkManager,
                                final AdvertisingService advertisingService,
                                final ApiInfoRepository apiInfoRepository,
                                final DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoTeaserLoader(networkManager, advertisingService, apiInfoRepository, dispatcherProvider));
  }
}
