/*
 * Click handler for a like toggle button. It sends a favorite or unfavorite request for one tweet
 * and routes the outcome to the held callback. The request is chosen from the tweet's favorited
 * flag as captured at construction, not from the button's current state. LikeCallback turns the
 * TWEET_ALREADY_LIKED and TWEET_NOT_LIKED API errors into successes carrying a tweet copy with the
 * matching flag. Any other failure resets the button to the tweet's original state before passing
 * the error on.
 */
package app.tweetui;

import android.view.View;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.tweetui.ToggleImageButton;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.TweetBuilder;

public class LikeClickListener extends CallbackHolder implements View.OnClickListener {

    public final Tweet tweet;
    public final TweetUiManager manager;
    public final TweetActions actions;

    public LikeClickListener(Tweet tweet, TweetUiManager manager, Callback<Tweet> callback) {
        super(callback);
        this.tweet = tweet;
        this.manager = manager;
        // Read once from the manager here and reused for every click.
        this.actions = manager.getActions();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other kind of view are ignored.
        if (view instanceof ToggleImageButton) {
            ToggleImageButton tb = (ToggleImageButton) view;
            // Example: favorited true sends unfavorite, and favorited false sends favorite. The
            // stored tweet is never updated, so repeated clicks send the same request.
            if (tweet.favorited) {
                actions.unfavorite(tweet.id,
                        new LikeCallback(tb, tweet, getCallback()));
            } else {
                actions.favorite(tweet.id,
                        new LikeCallback(tb, tweet, getCallback()));
            }
        }
    }

    public static class LikeCallback extends Callback<Tweet> {
        public final ToggleImageButton button;
        public final Tweet tweet;
        public final Callback<Tweet> delegate;

        public LikeCallback(ToggleImageButton tb, Tweet tweet, Callback<Tweet> delegate) {
            this.button = tb;
            this.tweet = tweet;
            this.delegate = delegate;
        }

        @Override
        public void failure(TwitterException e) {
            // Handle common errors
            if (e instanceof TwitterApiException) {
                // Only TwitterApiException carries an error code. Every other exception takes the
                // else branch.
                int code = ((TwitterApiException) e).getErrorCode();
                switch (code) {
                    case TweetActions.TWEET_ALREADY_LIKED:
                        // Example: a favorite request fails as already liked. The delegate
                        // receives success with a copy whose favorited is true and a null
                        // response.
                        final Tweet alreadyLiked = new TweetBuilder().copy(tweet).setFavorited(true).build();
                        delegate.success(new Result<>(alreadyLiked, null));
                        break;
                    case TweetActions.TWEET_NOT_LIKED:
                        // Mirror case: unfavorite on a tweet not liked yields a success whose copy
                        // has favorited false.
                        final Tweet notLiked = new TweetBuilder().copy(tweet).setFavorited(false).build();
                        delegate.success(new Result<>(notLiked, null));
                        break;
                    default:
                        // Unexpected api error, so return error state and call the delegate
                        button.setToggledOn(tweet.favorited);
                        delegate.failure(e);
                        break;
                }
            } else {
                // Non-api error, so return error state and call the delegate
                button.setToggledOn(tweet.favorited);
                delegate.failure(e);
            }
        }

        @Override
        public void success(Result<Tweet> result) {
            // Success is forwarded unchanged. The button is left as it is.
            delegate.success(result);
        }
    }
}
