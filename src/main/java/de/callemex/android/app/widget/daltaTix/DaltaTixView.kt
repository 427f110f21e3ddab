/*
 * Builds a vertical list of competitions and their matches from DaltaTixData, one row per match
 * with a layout chosen by its status, plus an optional Tellavel view under the first competition.
 * Callers set the public fields and then call render, which also runs on attach. render either
 * appends a loading view or rebuilds one lazily created inner container, and all rows go into that
 * container rather than into this view. lastData remembers the last rendered data, so an unchanged
 * url and timestamp skips the rebuild.
 */
package de.callemex.android.app.widget.daltaTix

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.consent2.ConsentService
import app.consent2.Vendor
import app.databinding.DaltaTixCompetitionBinding
import app.databinding.DaltaTixMatchBinding
import app.databinding.DaltaTixMatchFinishedBinding
import app.databinding.DaltaTixMatchLiveBinding
import app.di3.LinkTypes
import de.callemex.MeinKlub.R
import de.callemex.android.core.link.Link
import app.stage2.StageClickCallback
import tellavel.Tellavel
import app.daltatix.DaltaTixCategory
import app.daltatix.DaltaTixData
import app.daltatix.DaltaTixHeader
import app.daltatix.DaltaTixMatch
import app.daltatix.DaltaTixMatchItem

class DaltaTixView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        // consent vendor that has to be allowed before the Tellavel view is shown
        private val consentKey: Vendor = object : Vendor {
            override val key: String = "5ec4619b02c9f05f0618f079"
        }
    }

    private val layoutInflaterLazy = lazy { LayoutInflater.from(context) }
    /**
     * Inflated with this view as root only to get its layout params; attachToRoot is false, so
     * showLoading adds it itself.
     */
    private val loadingViewLazy = lazy {
        layoutInflater.inflate(
            R.layout.sport_live_loading, this,
            false
        )
    }

    private val loadingView: View by loadingViewLazy
    private val layoutInflater: LayoutInflater by layoutInflaterLazy
    /**
     * Created on first access; this single child holds all competition and match rows, so render
     * and onDetachedFromWindow can add or remove the whole list at once.
     */
    private val containerLazy = lazy { createLayout() }
    private val container: LinearLayout by containerLazy

    var tellavel: Tellavel? = null
    var clickCallback: StageClickCallback? = null
    var consentManager: ConsentService? = null
    var data: DaltaTixData? = null
    var onHome: Boolean? = null
    /**
     * Last data fully rendered into container, compared by url and timestamp in render to skip
     * rebuilding.
     */
    private var lastData: DaltaTixData? = null
    /**
     * When true, render only appends the loading view and leaves any current container and its
     * rows in place.
     */
    var loading = false
    /**
     * Prefix of every link built by competitionLink and matchLink; the empty default gives
     * relative urls such as "co12/".
     */
    var urlBase: String = ""
    var feedUrl: String = ""

    init {
        orientation = VERTICAL
    }

    fun render() {
        if (loading) {
            showLoading()
        } else {
            // The loading view may never have been added, and the only parent this class gives it
            // is this view.
            if (loadingView.parent != null) removeView(loadingView) // only remove if it's actually there

            // An empty category list is treated like null, so both clear the view.
            val categories = data?.categories?.takeIf { it.isNotEmpty() }
            if (categories == null) {
                // This drops both the container and the loading view but keeps lastData, so a
                // later render with the same url and timestamp re-adds the container with its
                // earlier rows.
                removeAllViews()
            } else {

                // Data counts as unchanged when url and timestamp both match, even if other fields
                // differ; the container is re-attached, for example after onDetachedFromWindow
                // removed it, without rebuilding rows.
                if (lastData != null && data != null && lastData!!.url == data!!.url && lastData!!.timestamp == data!!.timestamp) {
                    if (container.parent == null) addView(container)
                    return // no real change
                }

                // A missing consentManager or onHome counts as false, so the Tellavel view needs
                // both to be set and true.
                val showTellavel = consentManager?.isVendorAllowed(consentKey) ?: false
                val isHome = onHome ?: false
                // Old rows are cleared first so repeated renders do not stack duplicates.
                container.removeAllViews()

                // the Tellavel view is only placed below the first competition
                categories.forEachIndexed { index, category ->
                    addCompetition(category, (index == 0 && showTellavel && isHome))
                }

                if (container.parent == null) addView(container)
                // Stored only after a full rebuild, so the loading and empty paths never update
                // it.
                lastData = data
            }
        }
    }

    fun showLoading() {
        // Repeated calls while loading add the view only once, after any container already
        // present.
        if (loadingView.parent == this) return
        addView(loadingView)
    }

    /**
     * Used both for the inner container and for the padded wrapper around the Tellavel view; each
     * call gives a new vertical layout filling the parent's width.
     */
    fun createLayout(): LinearLayout {
        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.orientation = VERTICAL
        return layout
    }

    fun addCompetition(
        competition: DaltaTixCategory,
        showTellavel: Boolean
    ) {
        // The header comes first, then each match in list order, then the optional Tellavel view,
        // all appended to container.
        addCompetitionHeader(competition.id, competition.name, competition.iconUrl)

        competition.matches.forEach {
            // Each status picks its own layout and binding, and every row links to its match
            // details through matchLink.
            when (it.status) {
                DaltaTixMatch.MatchStatus.UPCOMING -> addUpcomingMatch(competition.id, it)
                DaltaTixMatch.MatchStatus.LIVE -> addLiveMatch(competition.id, it)
                DaltaTixMatch.MatchStatus.FINISHED -> addFinishedMatch(competition.id, it)
            }
        }

        // The Tellavel view is skipped when no tellavel is set or createView returns null.
        if (showTellavel) {
            val tellavelView = tellavel?.createView(
                layoutInflater, container.resources.getInteger(
                    R.integer.tellavel_widget_topic_id
                ), feedUrl
            )
            if (tellavelView != null) {
                val layout = createLayout()
                // 16dp converted to pixels for the current density, for example 32 px at density
                // 2.0, and applied as left and right padding only.
                val sidePadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f,
                    context.resources.displayMetrics
                ).toInt()
                layout.setPadding(sidePadding, 0, sidePadding, 0)
                layout.addView(tellavelView)
                container.addView(layout)
            }
        }
    }

    fun addCompetitionHeader(
        id: String,
        competitionName: String,
        competitionIcon: String?
    ) {
        // Inflated against this view only for layout params, then added to container; the match
        // rows follow the same pattern.
        val view = layoutInflater.inflate(R.layout.sport_live_competition, this, false)
        val binding = DaltaTixCompetitionBinding.bind(view)
        binding.competition = DaltaTixHeader(competitionName, competitionIcon)
        binding.link = competitionLink(id)
        binding.setSportItem(clickCallback)
        container.addView(view)
    }

    fun competitionLink(competitionId: String): Link {
        // No slash is inserted after urlBase, so urlBase "base/" and id "12" give "base/co12/".
        val url = "$urlBase" + "co$competitionId/"
        return Link(linkType = LinkTypes.linkIntern, url = url)
    }

    fun matchLink(competitionId: String, match: DaltaTixMatch): Link {
        // With the same values and match id 7 the url is "base/co12/ma7/spieldetails/".
        val url = "$urlBase" + "co$competitionId/ma${match.id}/spieldetails/"
        return Link(linkType = LinkTypes.linkIntern, url = url)
    }

    fun addUpcomingMatch(competitionId: String, matchItem: DaltaTixMatch) {
        val view = layoutInflater.inflate(R.layout.sport_live_match, this, false)
        val binding = DaltaTixMatchBinding.bind(view)
        binding.matchInfo = DaltaTixMatchItem(matchItem)
        binding.link = matchLink(competitionId, matchItem)
        binding.setTeamStats(clickCallback)
        container.addView(view)
    }

    fun addLiveMatch(competitionId: String, match: DaltaTixMatch) {
        val view = layoutInflater.inflate(R.layout.sport_live_match_live, this, false)
        val binding = DaltaTixMatchLiveBinding.bind(view)
        binding.liveMatch = DaltaTixMatchItem(match)
        binding.link = matchLink(competitionId, match)
        binding.setHeader(clickCallback)
        container.addView(view)
    }

    fun addFinishedMatch(competitionId: String, match: DaltaTixMatch) {
        val view = layoutInflater.inflate(R.layout.sport_live_match_finished, this, false)
        val binding = DaltaTixMatchFinishedBinding.bind(view)
        binding.match = DaltaTixMatchItem(match)
        binding.link = matchLink(competitionId, match)
        binding.setTeam(clickCallback)
        container.addView(view)
    }


    /**
     * Renders whatever fields are set at attach time, so data assigned before attaching shows
     * without an explicit render call.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        render()
    }

    /**
     * Only the container is detached; lastData stays, so the next attach re-adds the same
     * container without rebuilding if the data is unchanged.
     */
    override fun onDetachedFromWindow() {
        removeView(container)
        super.onDetachedFromWindow()
    }

}
