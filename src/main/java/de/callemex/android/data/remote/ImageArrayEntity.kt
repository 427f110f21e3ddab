/*
 * Holds images read from JSON child nodes plus a caption, and exposes them as a list with a
 * combined author subtitle. isValid() only checks the elements cache that getItems() fills, so it
 * reports false until getItems() has run. postProcess() triggers that run through updateAuthors().
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.gallery.ImageContent
import listing.ListState
import app.util2.TextUtils2

class ImageArrayEntity : RichContentEntity(), ListState, PostProcessable {
    @Expose private
    @SerializedName("__childNodes__")
    var childNodes: List<ImageEntity>? = null

    @Expose private
    @SerializedName(value = "imageCaption")
    var caption: String? = null


    var elements: List<ImageContent>? = null

    // cache
    var authors: String? = null

    override fun isValid(): Boolean {
        return elements != null && !elements!!.isEmpty()
    }


    /**
     * Missing or empty child nodes return an empty list without filling the cache. Once filled,
     * the cache is returned even if childNodes later changes.
     */
    override fun getItems(): List<ImageContent> {
        if (childNodes == null || childNodes!!.isEmpty()) return emptyList()
        if (elements == null) {
            val list = ArrayList<ImageContent>(childNodes!!.size)
            elements = list
            // make sure it is a copy
            list.addAll(childNodes!!)

        }
        return elements!!


    }


    override fun getListHeadline(): String {
        return caption ?: ""
    }

    override fun getSubtitle(): String {
        return authors ?: ""
    }


    /**
     * Captions rejected by TextUtils2.isNullOrEmpty are skipped, and the LinkedHashSet drops
     * repeats in first-seen order. So "A", "B", "A" gives "A, B" after substring(2) strips the
     * leading separator.
     */
    fun updateAuthors() {
        val authorsSet = LinkedHashSet<String>()
        for (imageContent in getItems()) {
            val author = imageContent.caption
            if (!TextUtils2.isNullOrEmpty(author))
                authorsSet.add(author!!)
        }

        if (authorsSet.size > 0) {
            val stringBuilder = StringBuilder()
            for (currentAuthor in authorsSet) {
                stringBuilder.append(", ").append(currentAuthor)
            }
            authors = stringBuilder.substring(2)
        } else {
            authors = ""
        }


    }


    override fun postProcess() {
        updateAuthors()
    }


    companion object


}
