/*
 * Turns the teaser child nodes from JSON into a list of content items, built once on first read
 * and valid only when non-empty.
 */
package de.callemex.android.data.remote

import app.article4.ContentItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeadblockEntity : RichContentEntity() {
    @Expose
    @SerializedName("__childNodes__")
    private var childNodes: List<TeaserEntity>? = null

    // cache
    var cachedResolvedItems: List<ContentItem>? = null
    /**
     * The cached list, even an empty one, is reused on later reads; setting cachedResolvedItems to
     * null forces a rebuild from childNodes.
     */
    val resolvedItems: List<ContentItem>
        get() {
            if (cachedResolvedItems == null) {
                cachedResolvedItems = if (childNodes == null || childNodes!!.isEmpty()) {
                    emptyList()
                } else {
                    ArrayList(childNodes!!)
                }
            }
            return cachedResolvedItems!!
        }

    override fun isValid(): Boolean {
        return !resolvedItems.isEmpty()
    }

}
