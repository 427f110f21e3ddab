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
  /**
   * The four dependencies go to the module unchanged and in this order. The module's result passes
   * through checkNotNullValue before it is returned.
   */
  public static VideoTeaserLoader provide( final ProviderModule module,
                                final NetworkManager networkManager,
                                final AdvertisingService advertisingService,
                                final ApiInfoRepository apiInfoRepository,
                                final DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoTeaserLoader(networkManager, advertisingService, apiInfoRepository, dispatcherProvider));
  }
}
