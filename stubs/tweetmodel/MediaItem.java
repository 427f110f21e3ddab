// Stand-in for Twitter Kit's media entity (the app names it tweetmodel.MediaItem): a tweet's photo.
package tweetmodel;

import com.google.gson.annotations.SerializedName;

public class MediaItem {
    @SerializedName("media_url_https")
    public final String mediaUrl;

    public MediaItem(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
