package app.ticker.module;

import android.app.Application;

import app.dispatch.DispatcherProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.util2.ConnectivityChecker;
import network2.NetworkManager;
import social.twitter.TwitterManager;

public final class TickerCoreProvider implements Provider<TwitterManager> {

    /**
     * Arguments go to provideMediaService in the same order. websiteDomain and consumerKey are
     * both Strings, so swapping them would still compile.
     */
    public static TwitterManager provideCore(SocialModule module, Application application, ConnectivityChecker connectivityChecker, String websiteDomain, String consumerKey, boolean twitterEnabled, DispatcherProvider dispatcherProvider, NetworkManager networkManager) {
        return Preconditions.checkNotNull(module.provideMediaService(application, connectivityChecker, websiteDomain, consumerKey, twitterEnabled, dispatcherProvider, networkManager));
    }
}
