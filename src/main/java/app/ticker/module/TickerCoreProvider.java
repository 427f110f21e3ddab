/*
 * Builds the social media service each time get is called. It pulls one value from each of seven
 * providers and passes them, with the module, to SocialModule.provideMediaService. The static
 * provideCore lets the same construction run without providers. A null result from the module
 * throws NullPointerException instead of being returned.
 */
package app.ticker.module;

import android.app.Application;

import app.dispatch.DispatcherProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.util2.ConnectivityChecker;
import network2.NetworkManager;
import social.twitter.TwitterManager;

public final class TickerCoreProvider implements Provider<TwitterManager> {
    private final SocialModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;
    private final Provider<String> websiteDomainProvider;
    private final Provider<String> consumerKeyProvider;
    private final Provider<Boolean> twitterEnabledProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<NetworkManager> networkManagerProvider;

    public TickerCoreProvider(SocialModule module, Provider<Application> applicationProvider, Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<String> websiteDomainProvider, Provider<String> consumerKeyProvider, Provider<Boolean> twitterEnabledProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.websiteDomainProvider = websiteDomainProvider;
        this.consumerKeyProvider = consumerKeyProvider;
        this.twitterEnabledProvider = twitterEnabledProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public TwitterManager get() {
        // Every get call queries all seven providers again, so whether the result is shared
        // depends on those providers and the module, not on this class.
        return provideCore(module, applicationProvider.get(), connectivityCheckerProvider.get(), websiteDomainProvider.get(), consumerKeyProvider.get(), twitterEnabledProvider.get(), dispatcherProviderProvider.get(), networkManagerProvider.get());
    }

    /**
     * twitterEnabled is a primitive boolean, so a null Boolean from twitterEnabledProvider throws
     * NullPointerException while unboxing, before the module is called.
     */
    public static TwitterManager provideCore(SocialModule module, Application application, ConnectivityChecker connectivityChecker, String websiteDomain, String consumerKey, boolean twitterEnabled, DispatcherProvider dispatcherProvider, NetworkManager networkManager) {
        return Preconditions.checkNotNull(module.provideMediaService(application, connectivityChecker, websiteDomain, consumerKey, twitterEnabled, dispatcherProvider, networkManager));
    }
}
