package app.settings

import app.content2.Subscribable

/**
 * Title and user agent may be null; the URL never is.
 */
interface WebSettingsConfig : Subscribable {
    fun getTitle(): String?
    fun getUrl(): String
    fun getTextZoom(): Float
    fun getUserAgent(): String?
}
