/*
 * Resolves a video stream URL and its pre-roll and post-roll ad tags into one VastData result. It
 * first builds ad request parameters. If the URL contains a token host, it fetches the URL without
 * cache and takes the trimmed response body as the tokenized URL. A network Failure is returned
 * unchanged. Any other URL is used as given.
 */
package video.vast

import advertising.AdFormat
import advertising.AdvertisingService
import advertising.VastData
import advertising.VastRequestParameters
import apiinfo.ApiInfoRepository
import app.article2.ArticleContent
import app.dispatch.DispatcherProvider
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.video.player.VideoSourceLoader
import kotlinx.coroutines.withContext
import network2.noCache
import network2.NetworkManager
import network2.NetworkResponse
import java.util.Locale

class VastManagerImpl(
    private val networkManager: NetworkManager,
    private val adFactory: AdvertisingService,
    private val apiInfoRepository: ApiInfoRepository,
    private val dispatcherProvider: DispatcherProvider
) : VideoSourceLoader {

    override suspend fun loadStream(
        videoId: String,
        url: String,
        keywords: String,
        adLevels: String,
        isAdEnabled: Boolean
    ): ResultWrapper<VastData> = withContext(dispatcherProvider.main) {
        // The parameters are built before the host check, so the API info lookup runs for every
        // URL.
        val vastRequestParameter = getVastRequestParameter(videoId, keywords, adLevels, isAdEnabled)

        if (!hasTokenHost(url)) {
            return@withContext Success(requestRolls(vastRequestParameter, url))
        }

        val networkResponse =
            networkManager.fetchResponseAsync("${url}?BildNoRedirect", noCache)

        when (networkResponse) {
            is Success -> {
                val tokenizedUrl = bodyOrFallback(networkResponse.value, url)

                return@withContext Success(requestRolls(vastRequestParameter, tokenizedUrl))
            }

            is Failure -> {
                // The Failure is passed through as this method's result, and no ad tags are
                // requested.
                return@withContext networkResponse
            }
        }
    }

    private suspend fun getVastRequestParameter(
        videoId: String,
        keywords: String,
        adLevels: String,
        isAdEnabled: Boolean
    ): VastRequestParameters = withContext(dispatcherProvider.main) {

        val articleResult = apiInfoRepository.fetchApiInformation(true)
        // A failed lookup or a null value counts as not premium.
        val isPayed = (articleResult as? Success<ArticleContent>)?.value?.isPremium ?: false
        val advertisingInfo = adFactory.getAdvertisingInfoOld()

        // The final flag is true only when the content is premium and ads are enabled.
        VastRequestParameters(videoId, keywords, adLevels, advertisingInfo, isPayed && isAdEnabled)
    }

    private suspend fun requestRolls(
        vastRequestParams: VastRequestParameters,
        tokenizedUrl: String
    ): VastData {
        val preRolls = adFactory.requestVastTagWithParams(vastRequestParams, AdFormat.PRE_ROLL)
        val postRolls = adFactory.requestVastTagWithParams(vastRequestParams, AdFormat.POST_ROLL)

        return VastData(tokenizedUrl, preRolls, postRolls)
    }

    private fun hasTokenHost(url: String): Boolean {
        if (!url.isBlank()) {
            for (host in getTokenHosts()) {
                // The URL is lowercased before matching. For example, "x.AK.token.news.example/v"
                // matches, but a URL without the leading-dot subdomain form does not.
                if (url.lowercase(Locale.getDefault()).contains(host)) {
                    return true
                }
            }
        }
        return false
    }

    private fun bodyOrFallback(response: NetworkResponse, fallback: String): String {
        val body = response.body
        // Only a non-null body with code 200 replaces the URL. For example, a 204 reply or a null
        // body keeps the original URL.
        return if (body != null && response.code == 200) {
            body.trim()
        } else {
            fallback
        }
    }
}
