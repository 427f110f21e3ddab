package app.settings

import app.content2.Subscribable

/**
 * Title and thumbnail URL may be null; the URL never is.
 */
interface WebSettingsConfig : Subscribable {
    fun getTitle(): String?
    fun getUrl(): String
    fun getAspectRatio(): Float
    fun getThumbnailUrl(): String?
}
