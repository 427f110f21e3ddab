/*
 * Base class that keeps one Tweet callback, fixed at construction and read by subclasses such as
 * LikeClickListener through getCallback.
 */
package app.tweetui;

import com.twitter.sdk.android.core.Callback;

import com.twitter.sdk.android.core.models.Tweet;

public class CallbackHolder  {

    public final Callback<Tweet> callback;

    public CallbackHolder(Callback<Tweet> callback) {
        this.callback = callback;
    }

    public Callback<Tweet> getCallback() {
        return this.callback;
    }
}
