// Stand-in for Twitter Kit's media entity, MediaEntity: a tweet's photo.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("media_url_https")
    public final String mediaUrlHttps;

    public MediaEntity(String mediaUrlHttps) {
        this.mediaUrlHttps = mediaUrlHttps;
    }
}
