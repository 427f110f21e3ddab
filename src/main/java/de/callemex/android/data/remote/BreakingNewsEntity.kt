/*
 * A breaking news item read by Gson that supplies an announcement text and a link built from its
 * page URL. It is valid only when the text has a non-whitespace character. Building the link also
 * records the derived id in linkState.
 */
package de.callemex.android.data.remote

import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import app.stage2.AnnouncementItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.extractId
import app.util3.noId

class BreakingNewsEntity : LinkableContentEntity(),
        AnnouncementItem {

    @Expose
    @SerializedName("linkURL")
    private var pageUrl: String? = null

    @Expose
    @SerializedName("text")
    private var text: String? = null

    override fun getAnnouncement(): String = text.orEmpty()

    /**
     * getAnnouncement never returns null, so this fails only for empty or whitespace-only text.
     */
    override fun isValid(): Boolean = !getAnnouncement().isNullOrBlank()

    /**
     * Holds noId until createDefaultLink runs and then keeps the id it computed.
     */
    var linkState: Int = Int.noId()

    override fun createDefaultLink(): Link {
        linkState = when {
            // The else branch runs only when pageUrl is non-blank, before extractId is called.
            pageUrl.isNullOrBlank() -> Int.noId()
            else -> pageUrl!!.extractId()
        }
        return LinkEntity(linkState, LinkType(targetType.orEmpty()), pageUrl.orEmpty())
    }

    override fun toString(): String {
        return "BreakingNewsEntity(text=$text, pageUrl=$pageUrl, super=${super.toString()})"
    }

    companion object {
    }
}
