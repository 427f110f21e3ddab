/*
 * Sends like and unlike requests for tweets on behalf of the active user session. favorite and
 * unfavorite both call getUserSession with a LoggingCallback. If a session exists, its success
 * handler builds an API client for that session and enqueues the favorite create or destroy call
 * with the caller's callback. Otherwise the auth failure is logged and delivered to the caller's
 * failure. The two error code constants are compared in LikeClickListener.LikeCallback.
 */
package app.tweetui;

import android.os.Handler;

import androidx.collection.LruCache;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import com.twitter.sdk.android.core.models.Tweet;

public class TweetActions {

    public final TwitterCore twitterCore;
    public final Handler handler;
    public final SessionManager<TwitterSession> sessionManager;
    public final LruCache<Long, Tweet> tweetCache;
    public final LruCache<Long, Object> objectCache;

    public TweetActions(Handler handler, SessionManager<TwitterSession> sessionManager) {
        // Uses the TwitterCore singleton, so that must be available when this constructor runs.
        this(handler, sessionManager, TwitterCore.getInstance());
    }

    public TweetActions(Handler handler, SessionManager<TwitterSession> sessionManager, TwitterCore twitterCore) {
        this.twitterCore = twitterCore;
        this.handler = handler;
        this.sessionManager = sessionManager;
        // Each cache holds at most 20 entries before least-recently-used eviction.
        this.tweetCache = new LruCache<>(20);
        this.objectCache = new LruCache<>(20);
    }

    public void favorite(final long tweetId, final Callback<Tweet> callback) {
        getUserSession(new LoggingCallback<TwitterSession>(callback, Twitter.getLogger()) {
            @Override
            public void success(Result<TwitterSession> result) {
                // The caller's callback receives the network result directly. Together with the
                // LoggingCallback wrapper, the caller sees either the session failure or the API
                // outcome.
                twitterCore.getApiClient(result.data).getFavoriteService().create(tweetId, false).enqueue(callback);
            }
        });
    }

    public void unfavorite(final long tweetId, final Callback<Tweet> callback) {
        getUserSession(new LoggingCallback<TwitterSession>(callback, Twitter.getLogger()) {
            @Override
            public void success(Result<TwitterSession> result) {
                // Same flow as favorite, but destroy is called on the favorite service.
                twitterCore.getApiClient(result.data).getFavoriteService().destroy(tweetId, false).enqueue(callback);
            }
        });
    }

    public void getUserSession(final Callback<TwitterSession> callback) {
        final TwitterSession session = sessionManager.getActiveSession();
        // Without an active session the callback fails synchronously with TwitterAuthException,
        // and no request is sent.
        if (session == null) {
            callback.failure(new TwitterAuthException("User authorization required"));
        } else {
            // The success Result carries the session and a null response, since no network call
            // was made.
            callback.success(new Result<>(session, null));
        }
    }

    /**
     * Compared against TwitterApiException.getErrorCode in LikeCallback.failure. Package-private,
     * so only this package reads them.
     */
    static final int TWEET_ALREADY_LIKED = 139;
    static final int TWEET_NOT_LIKED = 144;
}
