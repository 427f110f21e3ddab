/*
 * One size variant of an image: a URL with a width and height, valid only when the URL passes
 * isValidUrl().
 */
package de.callemex.android.data.remote

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import de.callemex.android.data.remote.typeadapter.PostProcessable
import app.gallery.ImageContent
import app.util3.isValidUrl

open class ImageFlavorEntity(
        @field:Expose @field:SerializedName("url") private val url: String? = null,
        @field:Expose @field:SerializedName("w") private val width: Int = 0,
        @field:Expose @field:SerializedName("h") private val height: Int = 0) : ImageContent.ImageStyle, PostProcessable {


    override var aspectRatio = -1f
    override fun isValid(): Boolean {
        return label.isValidUrl()
    }

    override val span: Int
        get() = width
    override val padding: Int
        get() = height
    override val label: String
        get() = url ?: ""

    /**
     * A zero height yields 0 instead of dividing by zero, and negative ratios clamp to 0. For
     * example, w=800, h=450 gives about 1.78, and w=-5, h=10 gives 0. Until this runs, the ratio
     * stays -1.
     */
    override fun postProcess() {
        aspectRatio = if (height == 0) 0f else width / height.toFloat()
        if (aspectRatio <= 0) aspectRatio = 0f

    }


}
