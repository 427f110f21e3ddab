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
import app.databinding.SolmeLorNoTeamBinding
import app.databinding.SolmeLorTeamSelectedHeaderBinding
import app.gallery.ImageContent
import app.solmelor.MatchItem
import app.solmelor.MatchViewState
import app.solmelor.SolmeLorHeaderViewModel
import app.stage2.StageClickCallback
import de.callemex.MeinKlub.R

/**
 * Vertical my-club widget on the stage. The binding hands over the header view model and the
 * click callback through bindTeam(); the widget then shows the loading row while the team's data
 * loads, the no-team header while no team is selected, and the selected team's header with one
 * row per match of the team once it is there.
 */
class SolmeLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    // The headers' bindings observe the view model, so each is made once: a dropped binding's listener,
    // once collected, removes its callback, which clears the view model's subscriptions.
    private val noTeamHeader by lazy { SolmeLorNoTeamBinding.bind(layoutInflater.inflate(R.layout.mein_verein_no_team_selected, this, false)) }
    private val teamHeader by lazy { SolmeLorTeamSelectedHeaderBinding.bind(layoutInflater.inflate(R.layout.mein_verein_team_selected_header, this, false)) }

    private var viewModel: SolmeLorHeaderViewModel? = null
    private var clickCallback: StageClickCallback? = null
    private var defaultBackground: ImageContent.ImageStyle? = null
    private var onHome = false

    init {
        orientation = VERTICAL
    }

    /**
     * Takes the values of one binding pass and renders them.
     */
    fun bindTeam(
        viewModel: SolmeLorHeaderViewModel?,
        defaultBackground: ImageContent.ImageStyle?,
        clickCallback: StageClickCallback?,
        onHome: Boolean
    ) {
        this.viewModel = viewModel
        this.clickCallback = clickCallback
        this.defaultBackground = defaultBackground
        this.onHome = onHome
        render()
    }

    /**
     * Hidden while the widget is switched off; the loading row while loading; the no-team header
     * while no team is selected; otherwise the team's header and the matches of its data.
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

        // A header made anew (a new list, a new start) hears no selection: the selection stream replays
        // nothing, while the data stream replays the saved club's data.
        if (!model.hasSelectedTeam && model.teamData == null) {
            addNoTeamHeader(model)
            return
        }

        addTeamHeader(model)
        model.teamData?.matches?.forEach { addMatch(it) }
    }

    private fun addNoTeamHeader(model: SolmeLorHeaderViewModel) {
        val binding = noTeamHeader
        binding.setTeamInfo(model)
        binding.setViewModel(clickCallback)
        binding.setSelected(onHome)
        binding.setSelection(defaultBackground)
        addView(binding.getRoot())
    }

    private fun addTeamHeader(model: SolmeLorHeaderViewModel) {
        val binding = teamHeader
        binding.setSelectedTeam(model)
        binding.setTeam(clickCallback)
        binding.setSelected(onHome)
        addView(binding.getRoot())
    }

    private fun addMatch(match: MatchItem) {
        // The match rows colour their dividers with this value: the team's colour.
        val title = viewModel?.teamData?.league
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
