/*
 * Declares reactive loading of videos and posts for a social element, and of a lead element's web
 * settings by id.
 */
package social

import app.settings.WebSettingsConfig
import content.ContentInfo
import io.reactivex.Observable
import app.link.LinkItem

interface SocialRepository {
    fun loadVideos(socialElement: SocialElement): Observable<ContentInfo>
    fun loadPosts(socialElement: SocialElement): Observable<LinkItem>
    fun loadLeadElement(id: String): Observable<WebSettingsConfig>
}
