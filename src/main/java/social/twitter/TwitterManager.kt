/*
 * Contract for starting the Twitter SDK as a stream and fetching a tweet's embed data as a wrapped
 * result.
 */
package social.twitter

import app.util2.ResultWrapper
import com.twitter.sdk.android.core.Twitter
import io.reactivex.Observable

interface TwitterManager {

    /**
     * Initialize twitter core
     */
    fun initialize(): Observable<Twitter>

    /**
     * Load tweet published
     */
    suspend fun loadOEmbedTweet(tweetId: String): ResultWrapper<OEmbedTweet>
}
