package de.callemex.android.data.remote

import app.article4.ContentItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import content2.ContentSource

/**
 * Info box read from JSON ("infoElement"): the teasers among its child nodes.
 */
class InfoElementEntity(
    @Expose @SerializedName("__childNodes__") private val childNodes: List<ContentEntity>? = null
) : ContentEntity(), ContentSource {

    override fun content(): List<ContentItem> = childNodes.orEmpty().filterIsInstance<ContentItem>()

    /**
     * An info box without teasers is not shown.
     */
    override fun isValid(): Boolean = content().isNotEmpty()

    companion object
}
