/*
 * Builds the social repository from a network manager taken from its provider, delegating
 * construction to the module. The static method lets the same build run directly, and a null
 * repository throws NullPointerException.
 */
package app.ticker.module;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import network2.NetworkManager;
import social.SocialRepository;

/**
 * This provides the social repository implementation.
 */
public final class TickerRepositoryProvider implements Provider<SocialRepository> {
    private final SocialModule module;
    private final Provider<NetworkManager> networkManagerProvider;

    public TickerRepositoryProvider(SocialModule module, Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public SocialRepository get() {
        // The network manager is looked up again on every get call.
        return provideRepository(module, networkManagerProvider.get());
    }

    public static SocialRepository provideRepository(SocialModule module, NetworkManager networkManager) {
        return Preconditions.checkNotNull(module.provideSocialRepository(networkManager));
    }
}
