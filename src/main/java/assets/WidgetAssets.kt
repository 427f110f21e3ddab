/*
 * Holds the widget background images for phone and tablet, indexed by key in postProcess. primary
 * and secondary look up the portrait and landscape keys in whichever map landscape selects.
 * isValid needs both maps filled, so it is false before postProcess. initialAssets is evaluated
 * while landscape is still false, so it is always the phone map object, which later shows the
 * entries postProcess adds.
 */
package assets

import app.gallery.ImageContent
import app.solmelor.SolmeLorItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable

class WidgetAssets(
    @SerializedName("tablet") @Expose
    private var tablet: DeviceFormat? = null,
    @SerializedName("phone") @Expose
    private var phone: DeviceFormat? = null
) : SolmeLorItem, PostProcessable {

    var landscape = false

    private val assets
        get() = if (landscape) tabletAssets else phoneAssets

    private val phoneAssets = mutableMapOf<String, ImageContent.ImageStyle>()

    private val tabletAssets = mutableMapOf<String, ImageContent.ImageStyle>()

    // Picked once at construction, before landscape can be changed
    val initialAssets: Map<String, ImageContent.ImageStyle> = if (landscape) tabletAssets else phoneAssets

    /**
     * Null when the selected map lacks the key, for example before postProcess.
     */
    override val primary get() = assets[WIDGET_ASSET_PORTRAIT]

    /**
     * Reads the current landscape on every call, unlike initialAssets.
     */
    override val secondary get() = assets[WIDGET_ASSET_LANDSCAPE]

    override fun isValid() = phoneAssets.isNotEmpty() && tabletAssets.isNotEmpty()

    override fun postProcess() {
        phone?.assets?.forEach {
           phoneAssets[it.key ?: ""] = it
        }
        tablet?.assets?.forEach {
            tabletAssets[it.key ?: ""] = it
        }
    }

    companion object {
        private const val WIDGET_ASSET_PORTRAIT = "widgetBackgroundPortrait"
        private const val WIDGET_ASSET_LANDSCAPE = "widgetBackgroundLandscape"
    }
}
