/*
 * Indexes the valid phone and tablet images by key in postProcess, then serves one of the two maps
 * through attributes according to landscape. Both maps stay empty, and isValid stays false, until
 * postProcess runs. That step needs each ImageEntity already post-processed, because
 * DeviceFormat.assets filters on their validity.
 */
package assets

import app.gallery.ImageContent
import app.location.LocationMetrics
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable

data class WeatherAssetsEntity(
    @SerializedName("tablet") @Expose
    private var tablet: DeviceFormat? = null,
    @SerializedName("phone") @Expose
    private var phone: DeviceFormat? = null
) : PostProcessable, LocationMetrics {

    var landscape = false

    override val attributes
        get() = if (landscape) tabletAssets else phoneAssets

    private val phoneAssets = mutableMapOf<String, ImageContent.ImageStyle>()

    private val tabletAssets = mutableMapOf<String, ImageContent.ImageStyle>()

    override fun isValid() = phoneAssets.isNotEmpty() && tabletAssets.isNotEmpty()

    override fun postProcess() {
        phone?.assets?.forEach {
            // Filtered images always have a non-blank key; a repeated key keeps the last image.
            phoneAssets[it.key ?: ""] = it
        }
        tablet?.assets?.forEach {
            tabletAssets[it.key ?: ""] = it
        }
    }
}
