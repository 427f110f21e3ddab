package advertising

import app.content2.Subscribable

/**
 * Represents a MediaFile element.
 */
interface VastMediaFile : Subscribable {

    /**
     * Url meant for playing to the outside world.
     */
    val url: String

    /**
     * Indicates if this media file is enabled.
     */
    fun isEnabled(): Boolean

    /**
     * Indicates if this object is valid, that is if its url is not blank.
     */
    override fun isValid(): Boolean = url.isNotBlank()
}
