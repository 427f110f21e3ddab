/*
 * Handles clicks from a stage view by turning them into tracking events and link navigation. The
 * link-based handlers do nothing unless the link is valid; some first dispatch a ClickEvent
 * through trackingManager, then they hand off to openLink. openLink launches
 * linkManager.startIntent on the scope from scopeProvider, passing host information built once
 * from the view model's stage. Video and header clicks go to the personalisation callback instead,
 * and option clicks remove a personalisation item and show a snackbar. The stage refresher runs on
 * each opening until onStageClosed drops it, after which openings refresh nothing.
 */
package app.feed2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.di3.LinkTypes as AppLinkTypes
import app.dispatch.ScopeProvider
import app.stage.StageClickCallback as PersonalisationClickCallback
import app.ui2.CustomSnackbar as AppSnackbar
import app.util3.unknownString
import app.weather.SearchDialogController
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.core.tracking.TrackingManager
import events.ClickEvent
import app.events.DataEvent
import app.stage2.StageClickCallback
import kotlinx.coroutines.launch
import link2.LinkHandler
import link2.LinkTypes
import logging.Logger
import personalisation.AdjustableTypes
import torbetix.TorbeTixItem

internal class OldStageClickCallbackImpl(
    private val onHome: Boolean,
    private val viewModel: StageRecyclerViewModel,
    private val linkManager: LinkHandler,
    private val weatherSelector: SearchDialogController?,
    private val personalisationClickCallback: PersonalisationClickCallback,
    private val trackingManager: TrackingManager,
    private val scopeProvider: ScopeProvider,
    private var stageRefresher: (() -> Unit)?
) : StageClickCallback() {

    /**
     * Kotlin's lazy computes this on first access and caches the result, including null, so the
     * id, headline and "home" or "stage" source are those of the model at that moment; if the
     * model is null then, every later openLink passes null host information.
     */
    private val hostInformationLazy = lazy {
        viewModel.model?.let { stage ->
            Video.HostInformation(stage.id().toString(), stage.getHeadline().orEmpty(), if (onHome) "home" else "stage")
        }
    }

    override fun onVideoClick(view: View) = personalisationClickCallback.applyViewAdjustment(view, AdjustableTypes.myRegionType)

    override fun onHeaderClick(view: View) = personalisationClickCallback.applyViewAdjustment(view, AdjustableTypes.myClubType)

    /**
     * Only link types in AppLinkTypes.shareableTypes are opened; any other valid link is only
     * logged as a warning, and no tracking event is sent either way.
     */
    override fun onLinkClick(view: View, link: Link) {
        if (link?.isValid() == true) {
            val linkType = link.linkType

            if (AppLinkTypes.shareableTypes.contains(linkType)) {
                openLink(link, view.context)
            } else {
                Logger.warn("Unsupported BREAKING NEWS Type! LinkId: '${link.id}' and linkType: '$linkType'")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onLinkClick2(view: View, link: Link?) {
        if (link?.isValid() == true) {
            // The banner URL becomes the event label, while clicked keeps its unknown-string
            // default.
            trackClick("click", "open banner", label = link.url)
            openLink(link, view.context)
        }
    }

    override fun onShareClick(view: View, ressort: String?, link: Link?) {
        if (link?.isValid() == true) {
            // The ressort event is sent only on the home stage, but the link opens in both cases;
            // a null ressort becomes the unknown string as the label.
            if (onHome) {
                trackClickWithLabel("Mehr aus dieser Rubrik", link = ressort)
            }

            openLink(link, view.context)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCommentClick(view: View, ressort: String?, link: Link?) {
        if (link?.isValid() == true) {
            // Same pattern as onShareClick, with "Header" as the clicked value.
            if (onHome) {
                trackClickWithLabel("Header", link = ressort)
            }

            openLink(link, view.context)
        }
    }

    override fun onStageOpened() {
        stageRefresher?.invoke()
    }

    override fun onStageClosed() {
        // The refresher is only set through the constructor, so once cleared, onStageOpened stays
        // a no-op for this instance.
        stageRefresher = null
    }

    fun getHostInformation() = hostInformationLazy.value

    override fun onTextLinkAction(view: View, headline: String, link: Link) {
        if (link?.isValid() == true) {
            // The category depends on the link type: "open video" for LinkTypes.videoType, "open
            // article" for every other type; the link id is sent as the label.
            val type =
                if (link.linkType == LinkTypes.videoType) {
                    "open video"
                } else {
                    "open article"
                }
            trackClick("click", type, headline ?: String.unknownString(), link.id.toString())
            openLink(link, view.context)
        }
    }

    override fun onTextLinkClick(view: View, headline: String, link: Link) {
        if (link?.isValid() == true) {
            // Unlike onTextLinkAction, this always tracks "open video", whatever the link type.
            trackClick("click", "open video", headline ?: String.unknownString(), link.id.toString())
            openLink(link, view.context)
        }
    }

    override fun onItemClick(view: View, parentRubricName: String?, teaserPosition: Int?, link: Link?) {
        if (link?.isValid() == true) {
            // An item click therefore dispatches two events: first the open video or article event
            // with the rubric name as clicked value, then "article opened" with the teaser
            // position as label, or the unknown string when the position is null.
            onTextLinkAction(view, parentRubricName ?: String.unknownString(), link)
            trackClick("click", "article opened", "A_Teaser", teaserPosition?.toString() ?: String.unknownString())
        }
    }

    /**
     * No tracking here; the validity check happens inside openLink.
     */
    override fun onTeaserClick(view: View, link: Link?) = openLink(link, view.context)

    override fun onOptionClick(view: View, item: TorbeTixItem) {
        if (item != null) {
            // The item is removed from the view model before the event is sent; the event uses the
            // item label as category and "homepage_block" as action.
            viewModel.removePersonalisationItem(item)

            trackingManager.dispatchEvent(
                DataEvent.Event(
                    category = item.label,
                    action = "homepage_block"
                )
            )

            // The snackbar is anchored to the bottom navigation menu, and its note is formatted
            // with the item label and the personalisation string.
            view.context.let { context ->
                AppSnackbar.make(
                    view,
                    context.getString(
                        R.string.remove_content_from_stage_note,
                        item.label,
                        context.getString(R.string.personalisation)
                    ),
                    anchorViewId = R.id.bottom_navigation_menu
                ).show()
            }
        }
    }

    @SuppressLint("CheckResult")
    internal fun openLink(link: Link?, context: Context) {
        if (link?.isValid() == true) {
            // The intent starts inside a coroutine, so openLink returns as soon as the job is
            // launched, and the context stays captured until it runs.
            scopeProvider.scope.launch {
                linkManager.startIntent(link, context, hostInformation = getHostInformation())
            }
        }
    }

    /**
     * Arguments map in order onto ClickEvent; clicked and label fall back to the unknown string
     * when omitted.
     */
    private fun trackClick(
        action: String?,
        category: String?,
        clicked: String? = String.unknownString(),
        label: String? = String.unknownString()
    ) = trackingManager.dispatchEvent(ClickEvent(action, category, clicked, label))

    /**
     * The label parameter becomes the event's clicked value and the link parameter becomes its
     * label; action and category are both "click".
     */
    private fun trackClickWithLabel(label: String?, link: String?) =
        trackClick("click", "click", label, link ?: String.unknownString())
}
