package de.callemex.android.data.remote

import de.callemex.android.core.link.Link
import de.callemex.android.core.subscription.Subscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.noId
import link.LinkItem

/**
 * Base for *ContentEntity* classes that carry a link
 */
abstract class LinkableContentEntity (
    targetType: String? = "",

    doctype: String? = "",
    docpath: String? = "",
    wtChannels: WtChannelEntity? = null,
    adStatus: Int = 0,
    ivwCode: String? = "",
    club: String? = "",
    coremediaId: Int? = Int.noId(),
    originalLink: Link? = LinkEntity()
) : RichContentEntity (
    doctype = doctype,
    docpath = docpath,
    wtChannels = wtChannels,
    adStatus = adStatus,
    ivwCode = ivwCode,
    club = club,
    coremediaId = coremediaId
), LinkItem {

    // region Fields

    /**
     * What kind of content (navigation) type
     */
    @Expose
    @SerializedName("targetType")
    val targetType: String? = targetType
    // endregion Fields

    private val originalLink: Link? = originalLink

    /**
     * Field to store the link.
     * At the beginning it is the originalLink, or a default [LinkEntity] when there is none.
     */
    private var currentLink = originalLink ?: LinkEntity()

    // region Getter

    override val link: Link get() {
        // Starts as originalLink, or as a new empty LinkEntity when that is null, and is later
        // replaced by setLink or setSubscription.
        return currentLink
    }

    // endregion Getter

    //region Setter

    /**
     * Is called when a subscription is set to the object itself.
     * The link is then recreated with [createDefaultLink]
     */
    override fun setSubscription(subscription: Subscription) {
        // super runs first, so the subscription is stored before createDefaultLink builds the new
        // link; any link given earlier through setLink is discarded here.
        super.setSubscription(subscription)

        currentLink = this.createDefaultLink()
    }

    /**
     * Creates the link to use once a subscription has been set
     */
    protected abstract fun createDefaultLink(): Link

    /**
     * Replaces the link of this entity
     */
    open fun setLink(value: Link) {
        // The link stays only until the next setSubscription, which overwrites it with
        // createDefaultLink.
        currentLink = value
    }
    //endregion Setter

    /**
     * Returns true when this LinkableContentEntity has a valid Link and is valid itself
     */
    override fun isValid(): Boolean {
        // The link is checked first; when it is invalid, super.isValid is not evaluated.
        return link.isValid() && super.isValid()
    }

    // region Overrides

    override fun toString(): String {
        return "LinkableContentEntity(" +
            "targetType=$targetType, " +
            "super=${super.toString()})"
    }
    // endregion Overrides

    companion object
}
