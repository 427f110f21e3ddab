/*
 * Implements SocialRepository. Videos and posts are wrapped straight from the given SocialElement,
 * without any network call. Lead elements are fetched through an InstagramOEmbedStore that is
 * created on first use and reused after that.
 */
package app.ticker.module

import androidx.annotation.VisibleForTesting
import app.settings.WebSettingsConfig
import content.ContentInfo
import app.link.LinkItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import schedulers.SchedulerProvider
import social.SocialElement
import social.SocialRepository

class SocialContentRepository(@field:VisibleForTesting internal val storeFactory: RemoteStoreFactory) : SocialRepository {

    /**
     * Emits exactly one item and then completes, even if the element has no usable content.
     * Callers have to check isValid on the result.
     */
    override fun loadVideos(socialElement: SocialElement): Observable<ContentInfo> {
        return Observable.just(YoutubeVideoEntity(socialElement))
    }
    override fun loadPosts(socialElement: SocialElement): Observable<LinkItem> {
        return Observable.just(FacebookPostContentEntity(socialElement))
    }

    /**
     * subscribeOn moves the blocking fetch inside fromCallable onto the IO scheduler, and
     * observeOn delivers the result or error on the Android main thread.
     */
    override fun loadLeadElement(id: String): Observable<WebSettingsConfig> {
        return getRemoteStore().fetchOEmbed(id)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This stays unset until getRemoteStore first runs.
     */
    private lateinit var remoteStore: InstagramOEmbedStore

    // The store is created lazily on first use.
    fun getRemoteStore(): InstagramOEmbedStore {
        // The first call asks the factory for a store. Later calls return the same instance.
        if (!::remoteStore.isInitialized) {
            remoteStore = storeFactory.createRemoteStore()
        }
        return remoteStore
    }
}
