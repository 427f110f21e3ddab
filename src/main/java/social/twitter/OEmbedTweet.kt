/*
 * Gson target for a tweet's oEmbed reply, keeping its URL, author name and link, and embed HTML;
 * every field is nullable.
 */
package social.twitter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OEmbedTweet (
    @Expose @SerializedName("url")          val url: String? = null,
    @Expose @SerializedName("author_name")  val authorName: String? = null,
    @Expose @SerializedName("author_url")   val authorUrl: String? = null,
    @Expose @SerializedName("html")         val html: String? = null
)
