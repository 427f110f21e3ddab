/*
 * Maps a ticker page with a headline and child nodes from Gson, then derives its page parts in
 * postProcess. postProcess keeps only the child nodes that are valid Elements in contentList, and
 * builds a header from the headline and an empty footer. content(), isValid(), getHeader() and
 * getFooter() read these derived values, so postProcess must run first or the lateinit fields
 * throw UninitializedPropertyAccessException. Equality and hashing use only the two serialized
 * fields.
 */
package de.callemex.android.data.remote

import de.callemex.android.data.remote.typeadapter.PostProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.content4.ArticlePage
import app.content4.Element

class LandeRixEntity() : RichContentEntity(), ArticlePage, PostProcessable {

    // region Fields
    @Expose
    @SerializedName("headline")
    private var headline: String? = null

    /**
     * Content from one ticker
     */
    @Expose
    @SerializedName("__childNodes__")
    private var childNodes: List<ContentEntity>? = null
    // endregion Fields

    lateinit var contentList: ArrayList<Element>
    /**
     * Assigned only in postProcess, together with footer.
     */
    private lateinit var header: LandeRixHeaderEntity
    private lateinit var footer: LandeRixFooterEntity

    override fun getFooter(): LandeRixFooterEntity = footer

    override fun getHeader(): LandeRixHeaderEntity = header

    // region Functions

    /**
     * Since the entity has already set all the data in after process method, then those can just be referenced
     */
    override fun content(): List<Element> = contentList

    /**
     * The derived contentList, header and footer are ignored, so two entities with equal headline
     * and childNodes are equal even before postProcess.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LandeRixEntity) return false

        if (this.headline != other.headline) return false
        if (this.childNodes != other.childNodes) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, with null counting as 0.
        var result = headline?.hashCode() ?: 0
        result = 31*result + (childNodes?.hashCode() ?: 0)
        return result
    }

    /**
     * A ticker is valid when it holds at least one valid element
     */
    override fun isValid(): Boolean = content().isNotEmpty()

    // endregion Functions

    fun buildContentList() {
        // A new list on every call, so calling it again replaces the previous result instead of
        // appending to it.
        contentList = ArrayList()
        childNodes?.let { _childNodes ->
            for (content in _childNodes) {
                // Drops nodes that are not Elements or fail their own check; with three children
                // and one invalid, two remain, and with none left isValid returns false.
                if(content is Element && content.isValid()) {
                    contentList.add(content)
                }
            }
        }
    }

    override fun postProcess() {
        buildContentList()
        // A null headline gives a header with empty text.
        header = LandeRixHeaderEntity(headline.orEmpty())
        footer = LandeRixFooterEntity()
    }

    override fun toString(): String {
        return "LandeRixEntity(" +
            "headline=$headline, " +
            "childNodes=$childNodes)"
    }

    companion object
}
