/*
 * Models one node of a navigation tree read by Gson and exposes it as a LinkGroup. After parsing,
 * postProcess copies the child nodes into the link item list, so linkItems stays empty until it
 * runs. The node's own link is built from its navigation URL and target type.
 */
package de.callemex.android.data.remote

import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.util3.extractBildId
import app.util3.noId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import link.LinkGroup
import link.LinkItem

class NavigationEntity :
        LinkableContentEntity(),
        LinkGroup,
        PostProcessable {

    @Expose
    @SerializedName("name")
    private var name: String? = null

    @Expose
    @SerializedName("navigationURL")
    private var navigationURL: String? = null

    @Expose
    @SerializedName("iconURL")
    private var iconURLRaw: String? = null
    /**
     * Gives an empty string instead of null when the key is missing; technicalName below follows
     * the same rule.
     */
    val iconURL: String
        get() = iconURLRaw ?: ""

    @Expose
    @SerializedName("technicalName")
    private var technicalNameRaw: String? = null
    val technicalName: String
        get() = technicalNameRaw ?: ""

    @Expose
    @SerializedName("__childNodes__")
    private var childNodes: List<NavigationEntity>? = null

    // Link items exposed via `getLinkItems`, filled from the child nodes in `postProcess`.
    private val items: MutableList<LinkItem> = ArrayList()

    fun name() = name ?: ""

    override val linkItems: List<LinkItem> get() = items

    /**
     * The id comes from the URL, or Int.noId() when the URL is null or blank. The type is normally
     * targetType, but a BTOLink with technicalName licences (both compared ignoring case) takes
     * technicalName instead; for example, btolink with Licences gives LinkType("Licences").
     */
    override fun createDefaultLink(): Link =
            LinkEntity(
                    navigationURL
                            ?.takeIf { it.isNotBlank() }
                            ?.extractBildId()
                            ?: Int.noId(),
                    if (targetType?.equals("BTOLink", true) == true &&
                            technicalName.equals("licences", true)
                    )
                            LinkType(technicalName)
                    else LinkType(targetType ?: ""),
                    navigationURL ?: ""
            )

    /**
     * Navigation entities can contain child nodes that already take the form of a @NavigationEntity.
     * All of these child nodes are added to the list of link items.
     */
    override fun postProcess() {
        // Clearing first stops a repeated call from adding the children twice; null children leave
        // the list empty.
        items.clear()
        childNodes?.let { items.addAll(it) }
    }

    companion object
}
