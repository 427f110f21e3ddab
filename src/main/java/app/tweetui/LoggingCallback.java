/*
 * Callback base that logs every failure under the TweetUi tag and forwards it to an optional
 * delegate. Success is left to subclasses. With a null delegate, failures are only logged.
 */
package app.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Logger;
import com.twitter.sdk.android.core.TwitterException;

public abstract class LoggingCallback<T> extends Callback<T> {
    public final Callback delegate;
    public final Logger logger;

    public LoggingCallback(Callback delegate, Logger logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    @Override
    public void failure(TwitterException e) {
        logger.d("TweetUi", e.getMessage(), e);
        if (delegate != null) {
            delegate.failure(e);
        }
    }
}
