// Stand-in for Twitter Kit's Tweet model: the fields the tweet UI reads, as the REST API's JSON
// names them.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final long id;
    public final boolean favorited;

    public Tweet(long id, boolean favorited) {
        this.id = id;
        this.favorited = favorited;
    }
}
