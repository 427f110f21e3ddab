package app.account

import app.di3.LinkTypes
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType

/**
 * Links the account screen opens.
 */
object AccountLinks {

    /**
     * The account's web pages (manage account, cancellation) open as plain links.
     */
    fun defaultLinkType(): LinkType = LinkTypes.link

    /**
     * The offer page, where a product is picked.
     */
    fun productLink(): Link = Link(linkType = link2.LinkTypes.offerPageType)
}
