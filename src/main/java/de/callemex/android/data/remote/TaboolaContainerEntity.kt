/*
 * Deserializes an entity with one sharing URL plus paid and organic counts and placements, and
 * splits it into two ContentContainer views. containers() builds a paid and an organic container
 * from the current field values, turning null text into empty strings, and keeps each one only if
 * isValid() passes. isDisplayable() rebuilds both containers on every call.
 */
package de.callemex.android.data.remote

import app.core.common.content.container.ContentContainer
import app.core.common.content.extensions.defaultValue
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.subscription.DefaultSubscription

/**
 * Missing JSON keys fall back to these defaults: null text and zero counts.
 */
data class TaboolaContainerEntity(
    @Expose
    @SerializedName("url")
    private val sharingUrl: String? = null,
    @Expose
    @SerializedName("countPaid")
    private val paidCount: Int = 0,
    @Expose
    @SerializedName("countOrganic")
    private val organicCount: Int = 0,
    @Expose
    @SerializedName("placementOrganic")
    private val organicPlacement: String? = null,
    @Expose
    @SerializedName("placementPaid")
    private val paidPlacement: String? = null
) : ContentEntity() {

    /**
     * Returns the paid and the organic container, each replaced by null when it is not valid.
     */
    fun containers(): Array<ContentContainer?> {
        // Both containers share the sharing URL, an empty subscription and the default position;
        // only the count, the placement and the paid flag differ.
        val paidContainer: ContentContainer = object : ContentContainer {
            private val countValue = paidCount
            private val placementText = paidPlacement.orEmpty()
            private val active = true
            private val urlText = sharingUrl.orEmpty()

            override fun getCount() = countValue
            override fun placement() = placementText
            override fun isPaid() = active
            override fun getUrl() = urlText
            override fun subscription() = DefaultSubscription.empty()
            override fun position() = Int.defaultValue()
        }
        val organicContainer: ContentContainer = object : ContentContainer {
            private val countValue = organicCount
            private val placementText = organicPlacement.orEmpty()
            private val active = false
            private val urlText = sharingUrl.orEmpty()

            override fun getCount() = countValue
            override fun placement() = placementText
            override fun isPaid() = active
            override fun getUrl() = urlText
            override fun subscription() = DefaultSubscription.empty()
            override fun position() = Int.defaultValue()
        }
        // Index 0 always holds the paid slot and index 1 the organic slot, so callers can tell
        // them apart even when one of them is null.
        return arrayOf(paidContainer.takeIf { it.isValid() }, organicContainer.takeIf { it.isValid() })
    }

    /**
     * True when at least one of the two containers passes validation.
     */
    override fun isDisplayable(): Boolean = containers().filterNotNull().isNotEmpty()

    companion object
}
