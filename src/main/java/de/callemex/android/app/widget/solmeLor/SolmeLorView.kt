package de.callemex.android.app.widget.solmeLor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.MatchLiveBinding
import app.databinding.MatchUpcomingTodayBinding
import app.databinding.SolmeLorLoadingBinding
import app.databinding.SolmeLorMatchFinishedBinding
import app.databinding.SolmeLorMatchUpcomingBinding
import app.gallery.ImageContent
import app.solmelor.MatchItem
import app.solmelor.MatchViewState
import app.solmelor.SolmeLorHeaderViewModel
import app.stage2.StageClickCallback
import de.callemex.MeinKlub.R

/**
 * Vertical my-club widget on the stage. The binding hands over the header view model and the
 * click callback through bindTeam(); the widget then shows the loading row while the team's data
 * loads, and one row per match of the selected team once it is there.
 */
class SolmeLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    private var viewModel: SolmeLorHeaderViewModel? = null
    private var clickCallback: StageClickCallback? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Takes the values of one binding pass and renders them; the default background and the
     * on-home flag are not drawn yet.
     */
    fun bindTeam(
        viewModel: SolmeLorHeaderViewModel?,
        defaultBackground: ImageContent.ImageStyle?,
        clickCallback: StageClickCallback?,
        onHome: Boolean
    ) {
        this.viewModel = viewModel
        this.clickCallback = clickCallback
        render()
    }

    /**
     * Hidden while the widget is switched off; the loading row while loading; otherwise the
     * matches of the selected team's data (none while no team is selected).
     */
    fun render() {
        removeAllViews()
        val model = viewModel
        visibility = if (model?.isVisible == true) VISIBLE else GONE
        if (model == null || !model.isVisible) return

        if (model.isLoading) {
            val view = layoutInflater.inflate(R.layout.mein_verein_loading, this, false)
            val binding = SolmeLorLoadingBinding.bind(view)
            binding.setState(clickCallback)
            binding.setMessage(model.getTeamTitle())
            addView(view)
            return
        }

        model.teamData?.matches?.forEach { addMatch(it) }
    }

    private fun addMatch(match: MatchItem) {
        val title = viewModel?.getTeamTitle()
        val state = MatchViewState(match)
        val view = when (match.status) {
            MatchItem.MatchStatus.LIVE -> {
                val view = layoutInflater.inflate(R.layout.mein_verein_match_live, this, false)
                val binding = MatchLiveBinding.bind(view, null)
                binding.setHeadline(title)
                binding.setTeamInfo(clickCallback)
                binding.setMatchModel(state)
                view
            }
            MatchItem.MatchStatus.FINISHED -> {
                val view = layoutInflater.inflate(R.layout.mein_verein_match_finished, this, false)
                val binding = SolmeLorMatchFinishedBinding.bind(view)
                binding.setMatchTitle(title)
                binding.setMatchState(clickCallback)
                binding.setMatchViewModel(state)
                view
            }
            MatchItem.MatchStatus.UPCOMING_TODAY -> {
                val view = layoutInflater.inflate(R.layout.mein_verein_match_upcoming_today, this, false)
                val binding = MatchUpcomingTodayBinding.bind(view)
                binding.setTitle(title)
                binding.setClubModel(clickCallback)
                binding.setMatchModel(state)
                view
            }
            MatchItem.MatchStatus.UPCOMING -> {
                val view = layoutInflater.inflate(R.layout.mein_verein_match_upcoming, this, false)
                val binding = SolmeLorMatchUpcomingBinding.bind(view)
                binding.setTitle(title)
                binding.setTeaserModel(clickCallback)
                binding.setMatchItem(state)
                view
            }
        }
        addView(view)
    }
}
