/*
 * Holds an Instagram oEmbed response that Gson fills from JSON and exposes as a WebSettingsConfig.
 * Nullable fields fall back to empty strings or 0 in the getters, and the aspect ratio is worked
 * out from the thumbnail size on first request and then cached.
 */
package app.ticker.module

import app.settings.WebSettingsConfig
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.aspectRatio
import app.util3.noId

class InstagramOEmbedEntity : WebSettingsConfig {

    /**
     * Each SerializedName maps a snake_case JSON key to its field, and Expose marks the field for
     * Gson serialization.
     */
    @SerializedName("title")
    @Expose
    private val videoTitle: String? = ""

    @SerializedName("author_name")
    @Expose
    private val authorName: String? = ""

    @SerializedName("thumbnail_url")
    @Expose
    private val thumbnailUrl: String? = ""

    @SerializedName("thumbnail_width")
    @Expose
    private val thumbnailWidth: Int? = 0

    /**
     * This initializer copies the initial width value, so both start at 0 until Gson overwrites
     * them.
     */
    @SerializedName("thumbnail_height")
    @Expose
    private val thumbnailHeight: Int? = thumbnailWidth

    override fun getUrl(): String = videoTitle ?: ""
    override fun getThumbnailUrl(): String = thumbnailUrl ?: ""
    override fun getSubscription(): Subscription = DefaultSubscription.createDefault()
    override fun id(): Int = Int.noId()
    override fun getTitle(): String = authorName ?: ""

    /**
     * A missing or null thumbnail_width reads as 0, which fails isValid.
     */
    val width: Int
        get() = thumbnailWidth ?: 0

    val height: Int
        get() = thumbnailHeight ?: 0

    // Computed once from the thumbnail size; a negative value means not computed yet.
    override fun getAspectRatio(): Float {
        // If aspectRatio returns a negative value, the cache stays unset and the ratio is computed
        // again on the next call.
        if (cachedAspectRatio < 0) {
            cachedAspectRatio = aspectRatio(width, height)
        }
        return cachedAspectRatio
    }

    /**
     * This field is declared after the method but is still set before any method can run, because
     * property initializers run during construction.
     */
    private var cachedAspectRatio = -1f

    override fun isValid(): Boolean {
        // For example, a response with a thumbnail URL, width 640 and no height is invalid,
        // because height reads as 0.
        return !getThumbnailUrl().isBlank() && width > 0 && height > 0
    }
}
