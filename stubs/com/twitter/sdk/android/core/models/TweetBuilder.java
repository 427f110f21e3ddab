// Stand-in for Twitter Kit's TweetBuilder: copies a Tweet with changed fields.
package com.twitter.sdk.android.core.models;

public class TweetBuilder {
    private long id;
    private boolean favorited;

    public TweetBuilder copy(Tweet tweet) {
        this.id = tweet.id;
        this.favorited = tweet.favorited;
        return this;
    }

    public TweetBuilder setFavorited(boolean favorited) {
        this.favorited = favorited;
        return this;
    }

    public Tweet build() {
        return new Tweet(id, favorited);
    }
}
