/*
 * Sets up the Twitter SDK from the injected key pair and debug flag, and fetches oEmbed data for a
 * tweet through the shared network manager. initialize wraps the SDK setup in a deferred
 * Observable, so nothing runs until it is subscribed. loadOEmbedTweet starts from a failure result
 * and only replaces it when the device is online, so offline callers get that failure back.
 */
package social.twitter

import android.app.Application
import app.dispatch.DispatcherProvider
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import io.reactivex.Observable
import kotlinx.coroutines.withContext
import network2.NetworkManager

class TwitterManagerImpl(
        private val application: Application,
        private val netUtils: ConnectivityChecker,
        private val consumeKey: String,
        private val consumeSecret: String,
        private val isDebug: Boolean,
        private val dispatcherProvider: DispatcherProvider,
        private val networkManager: NetworkManager) : TwitterManager {

    override fun initialize(): Observable<Twitter> {
        // fromCallable defers the work and passes any thrown error to the subscriber.
        return Observable.fromCallable { buildTwitterCore() }
    }

    private fun buildTwitterCore(): Twitter {
        val authConfig = TwitterAuthConfig(consumeKey, consumeSecret)
        val builder = TwitterConfig.Builder(application)
        builder.debug(isDebug)
        builder.twitterAuthConfig(authConfig)
        // The global instance must be initialized before getInstance is read.
        Twitter.initialize(builder.build())

        return Twitter.getInstance()
    }

    override suspend fun loadOEmbedTweet(tweetId: String): ResultWrapper<OEmbedTweet> {
        var result: ResultWrapper<OEmbedTweet> = Failure(Throwable("Failed to request oEmbedTweet"))

        if(netUtils.isOnline()){
            withContext(dispatcherProvider.main){
                val url = "https://publish.twitter.com/oembed?url=https://twitter.com/twitter/status/${tweetId}?hide_thread=true&align=center"
                result =  networkManager.fetchAsync(url, OEmbedTweet::class.java)
            }
        }

        return result
    }
}
