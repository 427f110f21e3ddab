package de.callemex.android.app.stage.view

import android.content.Context
import android.util.AttributeSet
import de.callemex.MeinKlub.R
import app.solmelor.SolmeLorHeaderViewModel
import app.solmelor.TeamHeaderItem
import app.stage.widget.RubricHeaderView2

/**
 * This class defines the extended UI used in the RubricHeaderView2
 */
class SolmeLorHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RubricHeaderView2<TeamHeaderItem, SolmeLorHeaderViewModel>(context, attrs, defStyleAttr) {

    /**
     * The title of the club widget, used as the rubric of this header.
     */
    private val headerTitle: String = context.getString(R.string.my_club_widget)

    /**
     * The callback when the personalise icon was clicked.
     */
    override fun getPersonaliseAction(): (() -> Unit)? {
        // Always returns a lambda. It does nothing while clickCallback is null.
        return { clickCallback?.onHeaderClick(this@SolmeLorHeaderView) }
    }

    /**
     * This method returns the rubric this Header represents.
     *
     * @return the rubric name
     */
    override fun getRubricId(): String {
        return headerTitle
    }

    /**
     * Updates all information of the header which are related to the rubric after the rubric
     * has been changed.
     *
     * @param viewModel the model used to be the data from
     */
    override fun updateViewModel(viewModel: SolmeLorHeaderViewModel?) {
        super.updateViewModel(viewModel)

        // Copy subtitle
        subtitle = null
        if (viewModel != null) {
            val teamTitle = viewModel.getTeamTitle()
            // Compared ignoring case, so a team title differing from the header only in case is
            // not shown as a subtitle.
            if (!getRubricId().equals(teamTitle, ignoreCase = true)) {
                // setting the subtitle only if the subtitle is not same as title.
                subtitle = teamTitle
            }
            link = viewModel.getTeamLink()
            // Link and description change only for a non-null model. Otherwise the previous values
            // remain.
            binding.description = viewModel.getTeamDescription()
        }
    }

}
