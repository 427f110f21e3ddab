/*
 * Carries a sharing URL and a compliance flag, and judges its own validity through a VastMediaFile
 * built from them; equality as a data class uses only these two values.
 */
package de.callemex.android.data.remote

import advertising.AdvertisingMarker
import advertising.VastMediaFile
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.core.subscription.DefaultSubscription
import app.util3.noId

data class LegacyRecommendationContainerEntity(@field:Expose @field:SerializedName(value = "sharingURL") private val sharingUrl: String? = null,
                                               @field:Expose @field:SerializedName(value = "compliant") private val compliant: Boolean? = null) : ContentEntity(), AdvertisingMarker {



    override fun isValid(): Boolean {
        return createRecommendationInfo().isValid()
    }

    /**
     * A new object is built on each call. It is enabled only when compliant is true, reads a
     * missing URL as empty, and has no id and a default subscription.
     */
    fun createRecommendationInfo(): VastMediaFile {
        return object : VastMediaFile {
            override fun isEnabled() = compliant ?: false

            override val url get() = sharingUrl ?: ""

            override fun id() = Int.noId()

            override fun getSubscription() = DefaultSubscription.CREATOR.createDefault()


        }
    }


    companion object
}
