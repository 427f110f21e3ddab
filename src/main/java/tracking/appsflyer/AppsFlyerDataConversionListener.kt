/*
 * Receives AppsFlyer attribution callbacks, logs every key-value pair they carry, and acts on
 * successful conversion data in two ways. A shortlink value, when present, is saved under
 * tracking.appsflyerId through the preferences wrapper. For non-organic installs whose campaign
 * name starts with a positive number before the first underscore, that number is taken as a
 * content id. The content is then loaded in a coroutine in the provider's scope and opened as an
 * article link. Parse and load failures are only logged, and no link is opened.
 */
package tracking.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import repository.ContentRepository
import app.content2.Subscribable
import app.dispatch.ScopeProvider
import app.util2.Failure
import app.util2.SharedPreferencesWrapper
import app.util2.Success
import link2.LinkHandler
import kotlinx.coroutines.launch
import logging.Logger

class AppsFlyerDataConversionListener(
    private val dataPersister: SharedPreferencesWrapper,
    private val scopeProvider: ScopeProvider,
    private val contentRepository: ContentRepository,
    private val linkManager: LinkHandler,
    private val application: Application
) : AppsFlyerConversionListener {

    private suspend fun openLink(content: Subscribable) {
        // The subscription comes from the loaded content, and the third argument is left empty.
        val link = Link(content.id(), LinkType("article"), "", content.getSubscription())

        linkManager.openLink(link, application.applicationContext)
    }

    private fun deepLinkToContent(contentId: Int) {
        // The repository lookup suspends, so it runs in the injected scope; this method returns
        // before the content is loaded or opened.
        scopeProvider.scope.launch {
            val contentResult = contentRepository.byId(
                contentId,
                useMemoryCache = true
            )

            if (contentResult is Success) {
                openLink(contentResult.value)
            }

            if (contentResult is Failure) {
                Logger.error("Failed to get content of Appsflyer Deeplink with id $contentId")
            }

        }
    }

    /**
     * For example, "1234_spring" gives 1234. "promo_1" fails on "promo" and returns -1. A name
     * with no underscore is parsed whole.
     */
    private fun parseCampaignId(campaign: String): Int {
        return try {
            campaign.split("_").first().toInt()
        } catch (_: NumberFormatException) {
            Logger.error("Invalid appsflyer deeplink campaign id")
            -1
        }
    }

    private fun getShortLink(data: Map<String, Any>): String? {
        return data["shortlink"] as? String
    }

    private fun handleCampaign(data: Map<String, Any>) {
        val campaign = data["campaign"] as? String
        // Only the exact value Non-organic enables deep linking; an organic or missing status
        // skips it.
        val isNonOrganic = data["af_status"] == "Non-organic"

        if (campaign != null && isNonOrganic) {
            val campaignId = parseCampaignId(campaign)
            // This rejects the -1 parse failure and any id of zero or below.
            if (campaignId > 0) {
                deepLinkToContent(campaignId)
            }
        }
    }

    private fun storeAppsflyerId(data: Map<String, Any>) {
        getShortLink(data)?.also {
            dataPersister.putString("tracking.appsflyerId", it)
        }
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        // map is used only to log each entry, and its result list is discarded.
        attributionData?.map {
            Logger.info("onAppOpen_attribute: ${it.key} = ${it.value}")
        }
    }

    override fun onAttributionFailure(error: String?) {
        Logger.error("error onAttributionFailure :  $error")
    }

    override fun onConversionDataFail(error: String?) {
        Logger.error("error onConversionDataFail :  $error")

    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // The shortlink is stored before the campaign is handled, and both steps are skipped when
        // data is null.
        data?.also { storeAppsflyerId(it) }
        data?.also { handleCampaign(it) }

        data?.map {
            Logger.info("conversion_attribute:  ${it.key} = ${it.value}")
        }
    }
}
