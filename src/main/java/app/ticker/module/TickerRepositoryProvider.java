package app.ticker.module;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import network2.NetworkManager;
import social.SocialRepository;

/**
 * This provides the social repository implementation.
 */
public final class TickerRepositoryProvider implements Provider<SocialRepository> {

    /**
     * Creation is left to the module. A null repository is rejected by checkNotNull rather than
     * injected.
     */
    public static SocialRepository provideRepository(SocialModule module, NetworkManager networkManager) {
        return Preconditions.checkNotNull(module.provideSocialRepository(networkManager));
    }
}
