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
  /**
   * Same arguments and order as FirstProvider. Only the module method differs, and its result also
   * goes through checkNotNullValue.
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
