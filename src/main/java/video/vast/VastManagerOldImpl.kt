/*
 * Builds a VideoItem carrying pre- and post-roll ad tags for a video. A token url, recognised via
 * tokenHosts, is first fetched uncached, and its response body replaces the video's url. All other
 * urls go straight to parameter building. Parameter building gathers the premium flag and
 * advertising info that both roll requests read.
 */
package video.vast

import de.callemex.android.core.teaser.video.Video
import apiinfo.ApiInfoRepository
import advertising.AdFormat
import advertising.AdvertisingService
import advertising.VastRequestParametersOld
import advertising.VideoItem
import app.article2.ArticleContent
import app.dispatch.DispatcherProvider
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import de.callemex.android.data.remote.typeadapter.AdStatusProcessable
import network2.noCache
import network2.NetworkManager
import network2.NetworkResponse
import video.teaser.VideoTeaserLoader
import java.util.Locale
import kotlinx.coroutines.withContext

class VastManagerOldImpl(private val networkManager: NetworkManager,
                         private val adFactory: AdvertisingService,
                         private val apiInfoRepository: ApiInfoRepository,
                         private val dispatcherProvider: DispatcherProvider) : VideoTeaserLoader {

    /**
     * A null playback source gives an empty url, which isTokenUrl rejects, so the token fetch is
     * skipped.
     */
    override suspend fun loadTeaser(video: Video): ResultWrapper<VideoItem> = withContext(dispatcherProvider.main) {
        val url = video.playbackSource?.url.orEmpty().trim()

        if (!isTokenUrl(url)) {
            val vastRequestParams = getVastRequestParameter(video)
            return@withContext Success(requestRolls(vastRequestParams))
        }

        // Token hosts answer with the real video url in the body instead of redirecting
        val networkResponse = networkManager.fetchResponseAsync(url + "?BildNoRedirect", noCache)

        // A failed fetch is returned unchanged and no tags are requested; any success continues,
        // even a non-200 one, which leaves the url empty.
        return@withContext when(networkResponse) {
            is Failure -> networkResponse
            is Success -> {
                val redirectedVideo = applyRedirectResponse(networkResponse.value, video)
                val vastRequestParams = getVastRequestParameter(redirectedVideo)
                Success(requestRolls(vastRequestParams))
            }
        }
    }

    private suspend fun getVastRequestParameter(video: Video) = withContext(dispatcherProvider.main) {
        var isPremium = false
        val apiInfoRequest = apiInfoRepository.fetchApiInformation(true)
        if (apiInfoRequest is Success<ArticleContent>) { isPremium = apiInfoRequest.value.isPremium }
        val info = adFactory.getAdvertisingInfo()
        // The ads flag is true only for a premium account whose video is AdStatusProcessable and
        // reports ads allowed; a failed api-info fetch means false.
        VastRequestParametersOld(video, info, isPremium && video is AdStatusProcessable && video.isAdsAllowed())
    }

    /**
     * Both tags are requested one after the other with the same parameters, and either may be
     * null.
     */
    private suspend fun requestRolls(vastRequestParams: VastRequestParametersOld): VastRolls {
        val video = vastRequestParams.video
        val preRoll = adFactory.requestVastTag(vastRequestParams, AdFormat.PRE_ROLL)
        val postRoll = adFactory.requestVastTag(vastRequestParams, AdFormat.POST_ROLL)
        return VastRolls(video, preRoll, postRoll)
    }

    private fun isTokenUrl(url: String): Boolean {
        return if (url.isBlank()) false
        else {
            // none{}.not() is true when any host fragment occurs in the lowercased url.
            tokenHosts.none {
                url.lowercase(Locale.getDefault()).contains(it)
            }.not()
        }
    }

    private fun applyRedirectResponse(response: NetworkResponse, video: Video): Video {
        // The url is cleared first, so a non-200 or bodyless response leaves an empty url; the
        // caller's video object is changed and returned.
        video.url = ""
        val body = response.body
        if (body != null && response.code == 200) {
            video.url = body.trim()
        }

        return video
    }
}
