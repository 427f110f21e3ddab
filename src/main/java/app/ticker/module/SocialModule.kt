/*
 * Provides the social dependencies by building them by hand from the arguments it is given.
 */
package app.ticker.module

import android.app.Application
import app.dispatch.DispatcherProvider
import app.util2.ConnectivityChecker
import network2.NetworkManager
import social.SocialRepository
import social.twitter.TwitterManager
import social.twitter.TwitterManagerImpl

class SocialModule {

    /**
     * Wires the given NetworkManager into a RemoteStoreFactory and then into a
     * SocialContentRepository. Each call builds a new repository with its own lazily created
     * store.
     */
    fun provideSocialRepository(networkManager: NetworkManager): SocialRepository {
        val factory = RemoteStoreFactory(networkManager)
        return SocialContentRepository(factory)
    }

    /**
     * Passes every argument through unchanged to TwitterManagerImpl. The consumer key and secret
     * come from the caller.
     */
    fun provideMediaService(application: Application, netUtils: ConnectivityChecker,
                            consumeKey: String, consumeSecret: String,
                            isDebug: Boolean, dispatcherProvider: DispatcherProvider,
                            networkManager: NetworkManager): TwitterManager {
        return TwitterManagerImpl(application, netUtils, consumeKey, consumeSecret,
            isDebug, dispatcherProvider, networkManager)
    }
}
