/*
 * Turns a nullable SocialElement into a LinkItem by copying its external id, web text, author,
 * media URL and link into fields when the object is built. Anything missing becomes an empty
 * string, or a new LinkEntity for the link, so no getter returns null.
 */
package app.ticker.module

import app.link.LinkItem
import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import de.callemex.android.data.remote.LinkEntity
import social.SocialElement

class FacebookPostContentEntity(element: SocialElement?) : LinkItem {

    /**
     * docType and id both take the external id, so the two are always equal.
     */
    override val docType: String = element?.externalId ?: ""
    override val id: String = element?.externalId ?: ""
    override fun getSubscription(): Subscription = DefaultSubscription.createDefault()

    private val webText = element?.webText ?: ""
    val author: String = element?.author ?: ""
    private val authorUrl = element?.mediaUrl ?: ""
    private val socialLink: Link = element?.link ?: LinkEntity()

    /**
     * A null element leaves every field empty, so this returns false. A post with an author but no
     * web text is also invalid.
     */
    override fun isValid(): Boolean {
        return !(authorUrl.isBlank() || author.isBlank() || webText.isBlank())
    }

    override fun id(): Int = 0

    /**
     * The media URL read from the element is exposed as the path.
     */
    override val path: String
        get() = authorUrl
    override val link: Link
        get() = socialLink
}
