/*
 * Describes a linkable social media item by author, text, link, ids, media URL and web text, plus
 * the platform type enum whose labels name items in bindings.
 */
package social

import app.link.LinkItem
import de.callemex.android.core.link.Link
import java.util.Locale

interface SocialElement: LinkItem {
    val author: String
    val contentText: String
    val socialLink: Link
    val externalId: String
    val mediaUrl: String
    fun type(): SocialType
    val webText: String
    enum class SocialType(val typeName: String) {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        INSTAGRAM("Instagram"),
        YOUTUBE("YouTube"),
        UNKNOWN("Unknown");

        /**
         * Lowercases with the device's default locale, e.g. YOUTUBE gives "youtube".
         */
        fun lowercaseLabel(): String {
            return typeName.lowercase(Locale.getDefault())
        }
    }
}
