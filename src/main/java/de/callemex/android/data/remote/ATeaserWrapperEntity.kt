/*
 * Wraps a deserialized list of child teasers as one feature item. After Gson fills name and
 * childNodes, postProcess resolves the children into teasers and tags each one. isValid then
 * rejects any wrapper left with no teasers.
 */
package de.callemex.android.data.remote

import app.article4.ContentItem
import feature.FeatureItem
import de.callemex.android.data.remote.typeadapter.PostProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ATeaserWrapperEntity(
        @Expose
        @SerializedName("name")
        private val name: String? = null,
        @Expose
        @SerializedName("__childNodes__")
        private val childNodes: List<ATeaserEntity>? = null) : ContentEntity(),
        FeatureItem, PostProcessable {

    override var position: Int = 0

    override var teasers: List<ContentItem> = emptyList()
        private set

    override fun isValid(): Boolean = !teasers.isEmpty() && super.isValid()

    /**
     * Must run after deserialization. Every kept teaser gets the fixed title "aTeasers" and the
     * wrapper's id() as its position, overwriting whatever the teaser held before.
     */
    override fun postProcess() {
        resolveTeasers(childNodes)
        teasers.forEach {
            it.title = "aTeasers"
            it.position = id()
        }
    }

    // Keeps valid teasers, replacing each by its video teaser if it has one; an invalid video teaser drops the entry
    fun resolveTeasers(aTeasers: List<ATeaserEntity>?) {
        // A null or empty child list gives an empty result, which makes isValid false.
        teasers = if (aTeasers != null && !aTeasers.isEmpty()) {
            val teaserList = aTeasers.filter { it.isValid() }
                    .mapNotNull {
                        val videoTeaser = it.toVideoTeaser()
                        if (videoTeaser == null) it
                        else if (videoTeaser.isValid()) videoTeaser
                        else null
                    }
            teaserList.toList()

        } else {
            emptyList()
        }
    }

    companion object
}
