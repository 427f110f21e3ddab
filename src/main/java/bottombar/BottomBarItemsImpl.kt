/*
 * Builds the bottom bar's items from content fetched through the repository, one item per
 * BottomBarTab in declaration order. loadItems returns a failed fetch unchanged; on success
 * createItems picks a builder for each tab. HOME and VIDEO get a stage Link in their extras, SDC
 * gets a consent URL, and the remaining tabs get no extras. Every path ends in buildItem, which
 * copies the tab's id, resources, tracking event and route.
 */
package bottombar

import apiinfo.ApiInfoRepository
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.article2.ArticleContent
import app.consent2.ConsentService
import app.util.ConsentUrlBuilder
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import app.util3.extractArticleId
import bottombar2.BottomBarItem
import bottombar2.BottomBarItemSource
import de.callemex.android.core.link.Link
import link2.LinkTypes

class BottomBarItemsImpl(
    private val apiInfoRepository: ApiInfoRepository,
    private val consentManager: ConsentService,
    private val webViewParameters: ConsentUrlBuilder,
) : BottomBarItemSource {

    override suspend fun loadItems(): ResultWrapper<List<BottomBarItem>> =
        when (val result = apiInfoRepository.fetchApiInformation(true)) {
            is Success -> Success(createItems(result.value))
            is Failure -> result
        }

    private fun createItems(apiInformation: ArticleContent): List<BottomBarItem> =
        BottomBarTab.values().map { bottomNavigationTab ->
            when (bottomNavigationTab) {
                // HOME's stage id is the content's sortOrder value, used as is.
                BottomBarTab.HOME -> buildStageItem(bottomNavigationTab, apiInformation.sortOrder)
                // VIDEO's stage id is whatever extractArticleId derives from the content's
                // subtitle.
                BottomBarTab.VIDEO -> buildStageItem(bottomNavigationTab, apiInformation.subtitle.extractArticleId())
                BottomBarTab.SDC -> buildWebViewItem(bottomNavigationTab, apiInformation.shareUrl)
                else -> buildItem(bottomNavigationTab)
            }
        }

    private fun buildItem(bottomBarTab: BottomBarTab, extras: Bundle? = null) = BottomBarItem(
        id = bottomBarTab.id,
        titleResId = bottomBarTab.titleResId,
        iconResId = bottomBarTab.icon,
        extras = extras,
        trackingEvent = bottomBarTab.trackingEvent,
        route = bottomBarTab.route,
    )

    /**
     * The share URL goes through buildConsentUrl first, and the result is parsed and stored as a
     * Uri under the key webViewUrl.
     */
    private fun buildWebViewItem(bottomBarTab: BottomBarTab, url: String): BottomBarItem {
        return buildItem(
            bottomBarTab,
            bundleOf("webViewUrl" to Uri.parse(webViewParameters.buildConsentUrl(url)))
        )
    }

    /**
     * The id is wrapped in a Link of LinkTypes.stageType and stored under the key stageLink.
     */
    private fun buildStageItem(bottomBarTab: BottomBarTab, stageId: Int) = buildItem(
        bottomBarTab,
        bundleOf("stageLink" to Link(id = stageId, linkType = LinkTypes.stageType))
    )
}
