/*
 * Adapts an e-paper with its regions to the Magazine interface so the magazine layer can show it.
 * RemoteEPaperEntity.toEPaperEntity builds it once its regions are filled in. The regions become
 * the magazine's sections and the default region id becomes its subtitle.
 */
package de.callemex.android.data.epaper.models

import de.callemex.android.core.subscription.Subscription
import de.callemex.android.data.remote.ContentEntity
import app.magazine.model.Magazine
import com.google.gson.annotations.Expose
import app.util3.noId

class EPaperEntity(
    @Expose override val name: String,
    @Expose val defaultRegionId: String,
    @Expose val regions: List<RegionEntity>,
    @Expose val iconUrl: String,
    @Expose override val id: String,
    subscription: Subscription
) : ContentEntity(subscription.id(), Int.noId()), Magazine {

    init {
        // The superclass gets only the subscription id, so the full subscription object is stored
        // here after construction.
        this.subscription = subscription
    }

    override val sections: List<RegionEntity> get() = regions

    override val subtitle: String get() = defaultRegionId
    /**
     * One valid region is enough, so an empty regions list fails and a list with some broken
     * regions passes.
     */
    override fun isValid(): Boolean {
        return super.isValid() &&
                name.isNotBlank() &&
                defaultRegionId.isNotBlank() &&
                iconUrl.isNotBlank() &&
                id.isNotBlank() &&
                regions.any { it.isValid() } &&
                subscription.isValid()
    }

    override fun toString(): String {
        return "EPaperEntity(name='$name', iconUrl='$iconUrl', defaultRegionId='$defaultRegionId', id='$id')"
    }
}
