/*
 * Builds a Graph API oEmbed request for an Instagram post id and fetches it through the
 * NetworkManager. The result is returned lazily as an Observable.
 */
package app.ticker.module

import androidx.annotation.VisibleForTesting
import network2.NetworkManager
import app.settings.WebSettingsConfig
import io.reactivex.Observable
import java.net.URLEncoder

class InstagramOEmbedStore(@field:VisibleForTesting val networkManager: NetworkManager) {

    fun fetchOEmbed(id: String): Observable<WebSettingsConfig> {
        // fromCallable waits to build and send the request until something subscribes. An
        // exception thrown by fetch reaches subscribers as onError.
        return Observable.fromCallable {
            // The post URL is encoded so it fits inside the query string, for example id abc
            // becomes https%3A%2F%2Fwww.instagram.com%2Fp%2Fabc.
            val encoded = URLEncoder.encode("https://www.instagram.com/p/$id", "utf-8")
            val url = "https://graph.facebook.com/v17.0/instagram_oembed?url=" +
                    "$encoded&omitscript=true&fields=thumbnail_url,author_name,provider_name," +
                    "thumbnail_width,thumbnail_height&access_token=YOUR_APP_ID|" +
                    "YOUR_CLIENT_TOKEN"
            // The parsed InstagramOEmbedEntity is emitted as a WebSettingsConfig.
            networkManager.fetch(url, InstagramOEmbedEntity::class.java)
        }
    }
}
