package social

import app.settings.WebSettingsConfig
import content.ContentInfo
import io.reactivex.i_2
import post.SocialPost

interface SocialRepository {
    fun loadVideos(socialElement: SocialElement): i_2<ContentInfo>
    fun loadPosts(socialElement: SocialElement): i_2<SocialPost>
    /**
     * Lead elements are looked up by plain id, not by SocialElement.
     */
    fun loadLeadElement(id: String): i_2<WebSettingsConfig>
}
