/*
 * Adapts a nullable SocialElement into ContentInfo by treating its content text as a YouTube video
 * id and deriving a thumbnail URL from it.
 */
package app.ticker.module

import content.ContentInfo
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import app.util3.noId
import social.SocialElement

internal class YoutubeVideoEntity(element: SocialElement?) : ContentInfo {

    override fun getSubscription(): Subscription = DefaultSubscription.createDefault()
    override fun id(): Int = Int.noId()
    /**
     * videoId must be declared before thumbnailUrl, because property initializers run in order and
     * buildThumbnailUrl reads it.
     */
    private val videoId: String = element?.contentText ?: ""
    override fun isValid(): Boolean = !videoId.isBlank()
    private val thumbnailUrl = buildThumbnailUrl(videoId)
    override fun getPlayerId(): String = thumbnailUrl
    override fun getShareUrl(): String = videoId

    fun buildThumbnailUrl(videoId: String): String {
        return if (videoId.isBlank()) "" else String.format("%s%s%s", "https://img.youtube.com/vi/", videoId, "/mqdefault.jpg")
    }

    companion object
}
