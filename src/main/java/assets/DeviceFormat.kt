/*
 * A list of images for one device class, read with Gson, that exposes only the images passing
 * their own validity check.
 */
package assets

import de.callemex.android.data.lean.model.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceFormat(@SerializedName("images") @Expose private val _images: List<ImageEntity>? = null) : BaseModel {

    override fun isValid() = assets.isNotEmpty()

    /**
     * Recomputed on every access; a missing images list gives an empty result.
     */
    val assets get() = _images?.filter { it.isValid() } ?: emptyList()
}
