/*
 * Image description read with Gson whose aspect ratio is cached by postProcess. Until that runs
 * the ratio stays -1, so isValid is false.
 */
package assets

import app.gallery.ImageContent
import app.util3.aspectRatio
import app.util3.isValidUrl
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable

data class ImageEntity(
    @SerializedName("url") @Expose
    private var url: String? = null,
    @SerializedName("key") @Expose
    val key: String? = null,
    @SerializedName("h") @Expose
    private var height: Int = 0,
    @SerializedName("w") @Expose
    private var width: Int = 0
) : PostProcessable, ImageContent.ImageStyle {

    override fun isValid() = url.isValidUrl() && !key.isNullOrBlank() && aspectRatio > 0

    /**
     * A null url gives an empty label.
     */
    override val label get() = url ?: ""

    private var ratio = -1.0f

    /**
     * Height is exposed as padding and width as span.
     */
    override val padding get() = height

    override val span get() = width

    override val aspectRatio get() = ratio

    /**
     * Must run before DeviceFormat.assets filters this image, or the image is dropped as invalid.
     */
    override fun postProcess() {
        ratio = aspectRatio(width, height)
    }
}
